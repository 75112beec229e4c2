/*
 * Models the reply to a business-config update: three string fields and an optional BusinessConfig
 * payload.
 */
package com.seldaro.core.feature.businessConfig.network

import com.seldaro.core.feature.businessConfig.model.BusinessConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode as empty strings or a null payload instead of
 * failing.
 */
@Serializable
internal data class UpdateBusinessConfigResponse(
	@SerialName(value = "status") val status: String = "",
	@SerialName(value = "message") val message: String = "",
	@SerialName(value = "event") val event: String = "",
	@SerialName(value = "payload") val payload: BusinessConfig? = null,//business configuration
)
