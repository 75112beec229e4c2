/*
 * Holds the decoded public authentication configuration: the app id, the auth settings and the
 * provider credentials.
 */
package com.seldaro.core.feature.platform.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing JSON keys fall back to the defaults: an empty string, a default auth config or an empty
 * list.
 */
@Serializable
data class PublicAuthConfigResponse(
    @SerialName("appId")
    val appId: String = "",
    @SerialName("auth")
    val auth: PlatformAuthConfig = PlatformAuthConfig(),
    @SerialName("providers")
    val providers: List<PublicProviderCredential> = emptyList(),
)
