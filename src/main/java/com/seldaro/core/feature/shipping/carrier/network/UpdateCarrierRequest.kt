/*
 * Serializable carrier update payload; every field has a default, with empty text for strings and
 * null for the active flag.
 */
package com.seldaro.core.feature.shipping.carrier.network

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCarrierRequest(
    val id: String = "",
    val name: String = "",
    val code: String = "",
    val trackingUrlTemplate: String = "",
    val isActive: Boolean? = null,
)
