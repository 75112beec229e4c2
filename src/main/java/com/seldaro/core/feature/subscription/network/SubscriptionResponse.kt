package com.seldaro.core.feature.subscription.network

import kotlinx.serialization.Serializable

// ─────────────────────────────────────────────────────────────
// TOP-LEVEL RESPONSE
// ─────────────────────────────────────────────────────────────

@Serializable
data class SubscriptionResponse(
    val status  : String = "",
    val message : String = "",
    val payload : SubscriptionPayload? = null
)
