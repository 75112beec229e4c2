package com.seldaro.core.feature.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The aggregated user profile used app-wide.
 *
 * @property appId The appId stamped at login; used for app-scoped calls.
 * @property user The user's identity, including the role used for permission checks.
 * @property accessToken The access token for authenticated calls. An *empty* [UserProfile]
 *   carries empty tokens, which means logged-out.
 * @property refreshToken The token used to obtain a new access token.
 * @property expiresAt When the access token expires.
 */
@Serializable
data class UserProfile(
    @SerialName("appId")
    val appId: String = "",
    @SerialName("user")
    val user: SeldaroUser = SeldaroUser(),
    @SerialName("accessToken")
    val accessToken: String = "",
    @SerialName("refreshToken")
    val refreshToken: String = "",
    @SerialName("expiresAt")
    val expiresAt: String = "",
) {
    // Do NOT render the access / refresh token into logs or crash reports.
    // Show only a masked placeholder + length for debugging.
    override fun toString(): String =
        "UserProfile(appId=$appId, user=$user, accessToken=${maskToken(accessToken)}, " +
            "refreshToken=${maskToken(refreshToken)}, expiresAt=$expiresAt)"

    /**
     * Keeps only the length, so "abc" renders as "<redacted:3>" and an empty token as "<empty>".
     * This still tells a logged-out profile apart from a logged-in one in logs, without exposing
     * any token characters.
     */
    private fun maskToken(token: String): String =
        if (token.isEmpty()) "<empty>" else "<redacted:${token.length}>"
}
