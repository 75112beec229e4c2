package com.seldaro.core.feature.giftcard.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ─── Transactions ─────────────────────────────────────────────────────────

@Serializable
internal data class GetGiftCardTransactionsRequest(
    @SerialName("giftCardId") val giftCardId: String,
    @SerialName("businessId") val businessId: String,
    @SerialName("page") val page: Int? = null,
    @SerialName("limit") val limit: Int? = null,
)
