package com.seldaro.core.feature.gathering.feature.gift.model

import kotlinx.serialization.Serializable

/** The gifts a gathering has received and what of them can still be withdrawn (smallest units). */
@Serializable
data class GiftWallet(
    val gatheringId: String = "",
    val currency: String = "INR",
    val totalReceived: Long = 0L,
    val availableBalance: Long = 0L,
    val totalWithdrawn: Long = 0L,
)
