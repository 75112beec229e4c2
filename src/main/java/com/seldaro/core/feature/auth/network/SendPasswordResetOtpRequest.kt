/*
 * Builds the JSON body for requesting a password-reset OTP, from an email and an appId.
 */
package com.seldaro.core.feature.auth.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The appId falls back to an empty string when the caller leaves it out.
 */
@Serializable
data class SendPasswordResetOtpRequest(
    @SerialName("email")
    val email: String,
    @SerialName("appId")
    val appId: String = ""
)
