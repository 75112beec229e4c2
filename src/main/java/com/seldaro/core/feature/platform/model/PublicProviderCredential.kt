/*
 * Models one provider's public credential settings for kotlinx.serialization, with each JSON key
 * spelled the same as its property.
 */
package com.seldaro.core.feature.platform.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON that lacks a key still decodes: missing strings become
 * empty, enabled becomes false and redirectUris becomes an empty list.
 */
@Serializable
data class PublicProviderCredential(
    @SerialName("provider")
    val provider: String = "",
    @SerialName("enabled")
    val enabled: Boolean = false,
    @SerialName("clientId")
    val clientId: String = "",
    @SerialName("serviceId")
    val serviceId: String = "",
    @SerialName("teamId")
    val teamId: String = "",
    @SerialName("keyId")
    val keyId: String = "",
    @SerialName("facebookAppId")
    val facebookAppId: String = "",
    @SerialName("redirectUris")
    val redirectUris: List<String> = emptyList()
)
