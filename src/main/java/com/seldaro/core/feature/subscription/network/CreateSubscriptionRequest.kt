package com.seldaro.core.feature.subscription.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request to subscribe [userId] to plan [planId]; businessId and paymentMethodId default to empty
 * strings.
 */
@Serializable
data class CreateSubscriptionRequest(
    @SerialName("planId")
    val planId: String,
    @SerialName("userId")
    val userId: String,
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("paymentMethodId")
    val paymentMethodId: String = "",
)
