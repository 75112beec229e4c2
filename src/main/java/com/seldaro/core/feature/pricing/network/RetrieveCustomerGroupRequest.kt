package com.seldaro.core.feature.pricing.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ============================================================================
// REQUEST MODELS
// ============================================================================

@Serializable
data class RetrieveCustomerGroupRequest(
    @SerialName("businessId")
    val businessId: String = ""
)
