/*
 * Serializable creator status values, each written and read under the same upper-case name as its
 * constant.
 */
package com.seldaro.core.feature.creator.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CreatorStatus {
    @SerialName("PENDING") PENDING,
    @SerialName("APPROVED") APPROVED,
    @SerialName("REJECTED") REJECTED,
    @SerialName("SUSPENDED") SUSPENDED
}
