/*
 * Holds a decoded business-config lookup reply: status text plus an optional BusinessConfig
 * payload.
 */
package com.seldaro.core.feature.businessConfig.network

import com.seldaro.core.feature.businessConfig.model.BusinessConfig
import kotlinx.serialization.Serializable

/**
 * Absent JSON fields fall back to empty strings, and payload to null.
 */
@Serializable
data class FindBusinessConfigResponse (
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: BusinessConfig? = null
)
