/*
 * Decodes a status, an optional message and an optional customer stats payload; any absent field
 * takes its default.
 */
package com.seldaro.core.feature.analytics.network

import kotlinx.serialization.Serializable

@Serializable
data class CustomerStatsResponse(
    val status: String = "",
    val message: String? = null,
    val payload: CustomerStats? = null,
)
