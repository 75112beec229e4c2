package com.seldaro.core.feature.pricing.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ============================================================================
// RETRIEVE PRICE SCHEDULE REQUEST
// ============================================================================

@Serializable
data class RetrievePriceScheduleRequest(
    @SerialName("productId")
    val productId: String = "",
    @SerialName("priceRuleId")
    val priceRuleId: String = "",
    @SerialName("scheduleType")
    val scheduleType: String = "",
    @SerialName("isActive")
    val isActive: Boolean? = null
)
