/*
 * Serializable record of a payment mode, a Money amount encoded through MoneySerializer, and a
 * transaction reference. Each field has a default of an empty string or Money.ZERO, so decoding
 * input that lacks a key still succeeds.
 */
package com.seldaro.core.feature.sale.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class PaymentAllocation(
    @SerialName("paymentMode") val paymentMode: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("amount") val amount: Money = Money.ZERO,
    @SerialName("txnReference") val txnReference: String = ""
)
