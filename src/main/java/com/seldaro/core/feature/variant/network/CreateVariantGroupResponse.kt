/*
 * Serializable reply to a variant-group creation: status and message strings, plus the group
 * payload, which defaults to null.
 */
package com.seldaro.core.feature.variant.network

import com.seldaro.core.feature.variant.model.VariantGroup
import kotlinx.serialization.Serializable

@Serializable
data class CreateVariantGroupResponse(
    val status: String = "",
    val message: String = "",
    val payload: VariantGroup? = null
)
