/*
 * Carries the request body for recording a commission earning that ties a business, affiliate,
 * rule and order together, with the order amount serialized through MoneySerializer and the
 * timestamps filled in when the request is built.
 */
package com.seldaro.core.feature.commission.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When no values are passed, orderAmount is Money.ZERO and createdAt and updatedAt each call
 * getCurrentDateTimeInISO separately, so the two timestamps can differ slightly.
 */
@Serializable
data class CreateCommissionEarningRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("affiliateId")
    val affiliateId: String,
    @SerialName("ruleId")
    val ruleId: String,
    @SerialName("orderId")
    val orderId: String,
    @Serializable(with = MoneySerializer::class)
    @SerialName("orderAmount")
    val orderAmount: Money = Money.ZERO,
    @SerialName("createdAt")
    val createdAt: String = getCurrentDateTimeInISO(),
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO()
)
