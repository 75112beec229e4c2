package com.seldaro.core.feature.commission.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Single rung of a tiered commission ladder.
 *
 * [maxAmount] defaults to Long.MAX_VALUE, so a tier built without it has
 * no practical upper bound.
 */
@Serializable
data class CommissionTier(
    @SerialName("minAmount")
    val minAmount: Long = 0L,
    @SerialName("maxAmount")
    val maxAmount: Long = Long.MAX_VALUE,
    @SerialName("rate")
    val rate: Double = 0.0,
)
