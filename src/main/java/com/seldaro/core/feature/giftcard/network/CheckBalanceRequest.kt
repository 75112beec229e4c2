package com.seldaro.core.feature.giftcard.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body for checking a gift card's current balance.
 *
 * @property code the gift card code.
 * @property businessId the business the entity belongs to.
 */
@Serializable
data class CheckBalanceRequest(
    @SerialName("code") val code: String,
    @SerialName("businessId") val businessId: String
)
