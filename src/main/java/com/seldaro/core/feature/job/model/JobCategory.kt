/*
 * Lists job categories; each constant's serial name and value string are the same text as its own
 * name.
 */
package com.seldaro.core.feature.job.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class JobCategory(val value: String) {
    @SerialName("FULL_TIME")     FULL_TIME("FULL_TIME"),
    @SerialName("PART_TIME")     PART_TIME("PART_TIME"),
    @SerialName("ONE_TIME")      ONE_TIME("ONE_TIME"),
    @SerialName("DAILY_WAGES")   DAILY_WAGES("DAILY_WAGES")
}
