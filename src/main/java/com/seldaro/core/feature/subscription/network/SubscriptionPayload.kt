package com.seldaro.core.feature.subscription.network

import com.seldaro.core.feature.subscription.model.Subscription
import kotlinx.serialization.Serializable

/**
 * Payload of a subscription answer: the user's subscriptions, empty when none.
 */
@Serializable
data class SubscriptionPayload(
    val subscriptions: List<Subscription> = emptyList()
)
