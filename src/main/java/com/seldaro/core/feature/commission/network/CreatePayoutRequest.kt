package com.seldaro.core.feature.commission.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data Transfer Object (DTO) for the CreatePayout API request.
 */
@Serializable
data class CreatePayoutRequest(
    /** The identifier of the business. */
    @SerialName("businessId")
    val businessId: String,

    /** The unique identifier of the affiliate receiving the payout. */
    @SerialName("affiliateId")
    val affiliateId: String,

    /** The monetary amount of the payout. */
    @Serializable(with = MoneySerializer::class)
    @SerialName("amount")
    val amount: Money,

    /** The method by which the payout will be executed. */
    @SerialName("method")
    val method: String,

    /** The list of earning IDs that are being settled by this payout. */
    @SerialName("earningIds")
    val earningIds: List<String> = emptyList(),

    /** An optional note. Default is an empty string. */
    @SerialName("note")
    val note: String = "",

    /** The ISO-8601 string timestamp when the payout request was created. Default is the current time. */
    @SerialName("createdAt")
    val createdAt: String = getCurrentDateTimeInISO(),

    /** The ISO-8601 string timestamp when the payout request was last updated. Default is the current time. */
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO()
)
