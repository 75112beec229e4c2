/*
 * Carries one return action's identifiers, admin notes, refund amount and tracking number for
 * serialization.
 */
package com.seldaro.core.feature.returns.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts missing keys; refundAmount is converted by
 * MoneySerializer.
 */
@Serializable
data class ReturnActionRequest(
    val id: String = "",
    val businessId: String = "",
    val adminNotes: String = "",
    @Serializable(with = MoneySerializer::class)
    val refundAmount: Money = Money.ZERO,
    val trackingNumber: String = "",
)
