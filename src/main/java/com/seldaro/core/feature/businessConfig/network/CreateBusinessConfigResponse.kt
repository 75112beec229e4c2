/*
 * Models the server reply to creating a business config.
 */
package com.seldaro.core.feature.businessConfig.network

import com.seldaro.core.feature.businessConfig.model.BusinessConfig
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so omitted JSON keys still decode, and payload stays null.
 */
@Serializable
data class CreateBusinessConfigResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: BusinessConfig? = null
)
