/*
 * Holds a decoded server reply that wraps an optional business configuration.
 */
package com.seldaro.core.feature.businessConfig.network

import com.seldaro.core.feature.businessConfig.model.BusinessConfig
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when any field is missing.
 */
@Serializable
data class FetchBusinessConfigResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: BusinessConfig? = null
)
