/*
 * Describes the serialized reply to a business update; every field has a default, so a reply that
 * leaves out any key still decodes, and payload stays null.
 */
package com.seldaro.core.feature.business.business.network

import com.seldaro.core.feature.business.business.model.Business
import kotlinx.serialization.Serializable

@Serializable
data class UpdateBusinessResponse(
    val status: String = "",
    val message: String = "",
    val payload: Business? = null,
)
