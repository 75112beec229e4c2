/*
 * Decoded reply for one business: status, message and the business itself, or null.
 */
package com.seldaro.core.feature.business.business.network

import com.seldaro.core.feature.business.business.model.Business
import kotlinx.serialization.Serializable

/**
 * Defaults let a reply missing any key still decode; payload then stays null.
 */
@Serializable
data class RetrieveSingleBusinessResponse(
    val status: String = "",
    val message: String = "",
    val payload: Business? = null,
)
