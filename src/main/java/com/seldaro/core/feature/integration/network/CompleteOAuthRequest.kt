/*
 * Serializable payload carrying a channel platform, business id, authorization code and optional
 * state.
 */
package com.seldaro.core.feature.integration.network

import com.seldaro.core.feature.integration.model.ChannelPlatform
import kotlinx.serialization.Serializable

@Serializable
data class CompleteOAuthRequest(
    val platform: ChannelPlatform,
    val businessId: String,
    val code: String,
    val state: String = "",
)
