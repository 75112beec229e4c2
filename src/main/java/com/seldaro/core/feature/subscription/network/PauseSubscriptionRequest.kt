/*
 * Serializable request body for pausing; both id fields are required and have no defaults.
 */
package com.seldaro.core.feature.subscription.network

import kotlinx.serialization.Serializable

@Serializable
data class PauseSubscriptionRequest(
    val id: String,
    val userId: String
)
