/*
 * Models each sign-in method as one variant of a closed serializable type, encoded polymorphically
 * with its variant name as tag.
 */
package com.seldaro.core.feature.auth.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subclass's SerialName becomes its encoded tag, so tags must stay unique.
 */
@Serializable
sealed class AuthCredentials {
    @Serializable
    @SerialName("email")
    data class Email(
        @SerialName("email") val email: String,
        @SerialName("password") val password: String
    ) : AuthCredentials()

    @Serializable
    @SerialName("mobile")
    data class Mobile(
        @SerialName("mobile") val mobile: String,
        @SerialName("dialCode") val dialCode: String
    ) : AuthCredentials()

    @Serializable
    @SerialName("google")
    data class Google(@SerialName("token") val token: String) : AuthCredentials()

    /**
     * Facebook and GitHub both encode accessToken; only the tag tells them apart.
     */
    @Serializable
    @SerialName("facebook")
    data class Facebook(@SerialName("accessToken") val accessToken: String) : AuthCredentials()
    
    @Serializable
    @SerialName("github")
    data class GitHub(@SerialName("accessToken") val accessToken: String) : AuthCredentials()
}
