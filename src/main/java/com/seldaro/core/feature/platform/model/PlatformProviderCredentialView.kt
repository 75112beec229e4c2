package com.seldaro.core.feature.platform.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Provider credentials for an app + provider.
 *
 * The custom [toString] masks every secret-bearing field. The masked fields are
 * the exact set of secrets carried here, so keep them in lock-step when adding
 * a new secret field.
 */
@Serializable
public data class PlatformProviderCredentialView(
    @SerialName("appId")
    val appId: String = "",
    @SerialName("provider")
    val provider: String = "",
    @SerialName("enabled")
    val enabled: Boolean = false,
    @SerialName("clientId")
    val clientId: String = "",
    @SerialName("clientSecret")
    val clientSecret: String = "",
    @SerialName("serviceId")
    val serviceId: String = "",
    @SerialName("teamId")
    val teamId: String = "",
    @SerialName("keyId")
    val keyId: String = "",
    @SerialName("applePrivateKey")
    val applePrivateKey: String = "",
    @SerialName("facebookAppId")
    val facebookAppId: String = "",
    @SerialName("facebookAppSecret")
    val facebookAppSecret: String = "",
    @SerialName("facebookAppAccessToken")
    val facebookAppAccessToken: String = "",
    @SerialName("redirectUris")
    val redirectUris: List<String> = emptyList(),
) {
    override fun toString(): String = buildString {
        append("PlatformProviderCredentialView(")
        // Identifiers and redirectUris are printed unmasked, so they must stay non-secret.
        append("appId=").append(appId)
        append(", provider=").append(provider)
        append(", enabled=").append(enabled)
        append(", clientId=").append(clientId)
        // Mask every secret-bearing field so debug output never carries the full
        // credential material.
        append(", clientSecret=").append(maskSecret(clientSecret))
        append(", serviceId=").append(serviceId)
        append(", teamId=").append(teamId)
        append(", keyId=").append(keyId)
        // Only these four fields go through maskSecret. Any new secret field must be added here
        // too, or it prints in full.
        append(", applePrivateKey=").append(maskSecret(applePrivateKey))
        append(", facebookAppId=").append(facebookAppId)
        append(", facebookAppSecret=").append(maskSecret(facebookAppSecret))
        append(", facebookAppAccessToken=").append(maskSecret(facebookAppAccessToken))
        append(", redirectUris=").append(redirectUris)
        append(')')
    }

    /**
     * Masks a secret for toString only. Empty gives "<empty>", so a missing secret is visible. Up
     * to 6 chars shows only the length, because revealing 3+3 would expose the whole value. Longer
     * values keep the first and last 3 chars, e.g. a 20-char secret becomes "abc…xyz (len=20)".
     */
    private fun maskSecret(secret: String): String = when {
        secret.isEmpty() -> "<empty>"
        secret.length <= 6 -> "<redacted:${secret.length}>"
        else -> "${secret.take(3)}…${secret.takeLast(3)} (len=${secret.length})"
    }
}
