/*
 * Holds the serializable request body for redeeming a gift card: the card code, the business id
 * and an amount, plus optional reference and performer fields.
 */
package com.seldaro.core.feature.giftcard.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The last three fields default to empty strings, which kotlinx.serialization leaves out of the
 * output unless the Json instance sets encodeDefaults; amount is encoded through MoneySerializer.
 */
@Serializable
data class RedeemGiftCardRequest(
    @SerialName("code") val code: String,
    @SerialName("businessId") val businessId: String,
    @Serializable(with = MoneySerializer::class)
    @SerialName("amount") val amount: Money,
    @SerialName("referenceType") val referenceType: String = "",
    @SerialName("referenceId") val referenceId: String = "",
    @SerialName("performedBy") val performedBy: String = "",
)
