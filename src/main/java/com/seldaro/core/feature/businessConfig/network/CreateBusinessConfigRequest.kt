package com.seldaro.core.feature.businessConfig.network

import kotlinx.serialization.Serializable

/**
 * Request body for creating a business config. `userId`, `businessId` and
 * `countryCode` are required; the remaining fields default to empty strings
 * (not nullable) and are omitted from the encoded output when left empty.
 */
@Serializable
data class CreateBusinessConfigRequest(
    val userId: String,
    val businessId: String,
    val countryCode: String,
    val name: String = "",
    val dialCode: String = "",
    val mobile: String = "",
    val emailId: String = "",
    val barCode: String = "",
    val deviceId: String = "",
)
