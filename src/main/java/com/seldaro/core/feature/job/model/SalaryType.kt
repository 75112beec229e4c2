/*
 * Lists salary types, with serial names and value strings equal to each constant's name.
 */
package com.seldaro.core.feature.job.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SalaryType(val value: String) {
    @SerialName("ANNUAL")   ANNUAL("ANNUAL"),
    @SerialName("DAILY")    DAILY("DAILY")
}
