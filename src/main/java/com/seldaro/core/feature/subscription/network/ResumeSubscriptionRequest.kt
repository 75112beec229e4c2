/*
 * Serializable pair of id and userId, both required since neither has a default.
 */
package com.seldaro.core.feature.subscription.network

import kotlinx.serialization.Serializable

@Serializable
data class ResumeSubscriptionRequest(
    val id: String,
    val userId: String,
)
