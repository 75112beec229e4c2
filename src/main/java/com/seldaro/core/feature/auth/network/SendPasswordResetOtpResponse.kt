/*
 * Decodes the password-reset OTP reply into status, message and otpId strings.
 */
package com.seldaro.core.feature.auth.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to an empty string, so decoding still succeeds when the reply leaves any of
 * them out.
 */
@Serializable
data class SendPasswordResetOtpResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("otpId")
    val otpId: String = ""
)
