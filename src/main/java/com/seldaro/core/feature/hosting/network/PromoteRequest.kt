/*
 * Serializable pair of from and to strings; neither has a default, so decoding needs both.
 */
package com.seldaro.core.feature.hosting.network

import kotlinx.serialization.Serializable

@Serializable
data class PromoteRequest(
    val from: String,
    val to: String,
)
