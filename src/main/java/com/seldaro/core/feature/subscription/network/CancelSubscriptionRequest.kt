package com.seldaro.core.feature.subscription.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request to cancel a subscription via the server.
 *
 * @property cancelAtPeriodEnd If true (default): cancel at the end of the current cycle.
 * If false: cancel immediately.
 */
@Serializable
data class CancelSubscriptionRequest(
    @SerialName("id")
    val id: String,
    @SerialName("userId")
    val userId: String,
    @SerialName("cancelAtPeriodEnd")
    val cancelAtPeriodEnd: Boolean = true,
)
