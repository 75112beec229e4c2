/*
 * Holds one gateway model's identity, vendor, context size in tokens and capability flags as a
 * serializable record.
 */
package com.seldaro.core.feature.aigateway.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing keys; enabled alone defaults to true.
 */
@Serializable
data class AiGatewayModel(
    val modelId: String = "",
    val displayName: String = "",
    val vendor: String = "",
    val contextWindowTokens: Int = 0,
    val supportsTools: Boolean = false,
    val supportsVision: Boolean = false,
    val enabled: Boolean = true,
    val isDeleted: Int = 0
) : BaseDataClass()
