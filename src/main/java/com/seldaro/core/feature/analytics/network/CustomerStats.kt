/*
 * Holds decoded customer counts and a growthPct value; when a field is absent from the input, it
 * decodes to zero.
 */
package com.seldaro.core.feature.analytics.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomerStats(
    @SerialName("total")
    val total: Long = 0L,
    @SerialName("newThisPeriod")
    val newThisPeriod: Long = 0L,
    @SerialName("growthPct")
    val growthPct: Double = 0.0

)
