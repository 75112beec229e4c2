/*
 * Holds one cohort's counts and two ratio fields, decoded from JSON through kotlinx.serialization.
 */
package com.seldaro.core.feature.cohort.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing JSON keys decode as empty or zero rather than failing, and
 * each SerialName keeps its key fixed if a property is renamed.
 */
@Serializable
data class CohortSummary(
    @SerialName("cohort")
    val cohort: String = "",
    @SerialName("total")
    val total: Int = 0,
    @SerialName("last24h")
    val last24h: Int = 0,
    @SerialName("last7d")
    val last7d: Int = 0,
    @SerialName("last30d")
    val last30d: Int = 0,
    @SerialName("retentionDay7")
    val retentionDay7: Double = 0.0,
    @SerialName("retentionDay30")
    val retentionDay30: Double = 0.0,
)
