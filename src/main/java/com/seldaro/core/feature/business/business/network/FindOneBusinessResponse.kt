/*
 * Response envelope pairing a status code and message with an optional Business payload.
 */
package com.seldaro.core.feature.business.business.network

import com.seldaro.core.feature.business.business.model.Business
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when a field is absent, leaving payload null.
 */
@Serializable
data class FindOneBusinessResponse(
    val status: Int       = 0,
    val message: String   = "",
    val payload: Business? = null
)
