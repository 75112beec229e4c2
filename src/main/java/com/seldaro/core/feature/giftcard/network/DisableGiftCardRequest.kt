package com.seldaro.core.feature.giftcard.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ─── Disable ──────────────────────────────────────────────────────────────

@Serializable
internal data class DisableGiftCardRequest(
    @SerialName("giftCardId") val giftCardId: String,
    @SerialName("businessId") val businessId: String,
)
