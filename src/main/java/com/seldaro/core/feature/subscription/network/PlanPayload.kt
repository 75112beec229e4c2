package com.seldaro.core.feature.subscription.network

import com.seldaro.core.feature.subscription.model.PlanPrice
import kotlinx.serialization.Serializable

/**
 * Payload of a plan answer: the business's plans with their prices, empty when none.
 */
@Serializable
data class PlanPayload(
    val plans: List<PlanPrice> = emptyList()
)
