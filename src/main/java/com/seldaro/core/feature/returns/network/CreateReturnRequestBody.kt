/*
 * Defines the JSON body for a request that creates a return for an order, listing the returned
 * items, the reason and the refund amount.
 */
package com.seldaro.core.feature.returns.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import com.seldaro.core.feature.returns.model.ReturnItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding fills any missing key with an empty string, an empty list
 * or Money.ZERO. The refund amount is read and written through MoneySerializer instead of Money's
 * own format.
 */
@Serializable
data class CreateReturnRequestBody(
    @SerialName("orderId") val orderId: String = "",
    @SerialName("userId") val userId: String = "",
    @SerialName("businessId") val businessId: String = "",
    @SerialName("storeId") val storeId: String = "",
    @SerialName("items") val items: List<ReturnItem> = emptyList(),
    @SerialName("reason") val reason: String = "",
    @SerialName("reasonDescription") val reasonDescription: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("refundAmount") val refundAmount: Money = Money.ZERO
)
