/*
 * Serializable request body pairing an email address with a purpose string that defaults to
 * OtpPurpose.LOGIN.
 */
package com.seldaro.core.feature.otp.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendOtpEmailRequest(
    @SerialName("email")
    val email: String,
    @SerialName("purpose")
    val purpose: String = OtpPurpose.LOGIN
)
