/*
 * Serializable response with status, message and optional payload; defaults let absent fields
 * decode as empty strings and null.
 */
package com.seldaro.core.feature.subscription.network

import kotlinx.serialization.Serializable

@Serializable
data class PlanResponse(
    val status: String = "",
    val message: String = "",
    val payload: PlanPayload? = null,
)
