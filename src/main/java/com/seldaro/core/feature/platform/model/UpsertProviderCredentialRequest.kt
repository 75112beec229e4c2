/*
 * Models a JSON request body that sets a provider's enabled flag along with optional credential
 * fields, named here for client, Apple and Facebook settings, plus redirect URIs.
 */
package com.seldaro.core.feature.platform.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so a JSON body missing any key still decodes, with enabled becoming
 * false and the others null.
 */
@Serializable
data class UpsertProviderCredentialRequest(
    @SerialName("enabled")
    val enabled: Boolean = false,
    @SerialName("clientId")
    val clientId: String? = null,
    @SerialName("clientSecret")
    val clientSecret: String? = null,
    @SerialName("serviceId")
    val serviceId: String? = null,
    @SerialName("teamId")
    val teamId: String? = null,
    @SerialName("keyId")
    val keyId: String? = null,
    @SerialName("applePrivateKey")
    val applePrivateKey: String? = null,
    @SerialName("facebookAppId")
    val facebookAppId: String? = null,
    @SerialName("facebookAppSecret")
    val facebookAppSecret: String? = null,
    @SerialName("facebookAppAccessToken")
    val facebookAppAccessToken: String? = null,
    @SerialName("redirectUris")
    val redirectUris: List<String>? = null
)
