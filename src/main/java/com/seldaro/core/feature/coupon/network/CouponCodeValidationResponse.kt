/*
 * Holds the server's reply to a coupon code validation as a kotlinx.serialization model; every
 * property has a default, so a reply missing any key still decodes, as not valid, with no payload
 * and a zero discount.
 */
package com.seldaro.core.feature.coupon.network

import com.seldaro.core.feature.coupon.model.CouponCode
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property maps to the JSON key in its SerialName, and only discountAmount goes through
 * MoneySerializer.
 */
@Serializable
data class CouponCodeValidationResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("valid")
    val valid: Boolean = false,
    @SerialName("payload")
    val payload: CouponCode? = null,
    @Serializable(with = MoneySerializer::class)
    @SerialName("discountAmount")
    val discountAmount: Money = Money.ZERO,
    @SerialName("errors")
    val errors: List<String> = emptyList(),
)
