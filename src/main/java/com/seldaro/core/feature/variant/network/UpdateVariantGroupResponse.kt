/*
 * Holds the decoded reply to a variant group update: status, message and an optional group.
 */
package com.seldaro.core.feature.variant.network

import com.seldaro.core.feature.variant.model.VariantGroup
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the reply decode to empty text or null.
 */
@Serializable
data class UpdateVariantGroupResponse(
    val status: String = "",
    val message: String = "",
    val payload: VariantGroup? = null,
)
