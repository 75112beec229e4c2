/*
 * Carries the business, customer and program IDs plus a money amount as a serializable body, with
 * the amount encoded through MoneySerializer rather than a default serializer.
 */
package com.seldaro.core.feature.loyalty.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The reference type, reference ID and description fields default to empty strings, so callers may
 * omit them, and with default Json settings those defaults are left out of the encoded output.
 */
@Serializable
data class EarnPointsRequest(
    @SerialName("businessId") val businessId: String,
    @SerialName("customerId") val customerId: String,
    @SerialName("programId") val programId: String,
    @Serializable(MoneySerializer::class) @SerialName("currencyAmount") val currencyAmount: Money,
    @SerialName("referenceType") val referenceType: String = "",
    @SerialName("referenceId") val referenceId: String = "",
    @SerialName("description") val description: String = "",
)
