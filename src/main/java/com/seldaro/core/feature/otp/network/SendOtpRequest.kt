/*
 * Serializable send body in which mobile, dialCode and email default to empty strings, channel to
 * SMS and purpose to LOGIN, so only appId must be passed.
 */
package com.seldaro.core.feature.otp.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendOtpRequest(
    @SerialName("mobile")
    val mobile: String = "",
    @SerialName("dialCode")
    val dialCode: String = "",
    @SerialName("email")
    val email: String = "",
    @SerialName("channel")
    val channel: String = OtpChannel.SMS,
    @SerialName("purpose")
    val purpose: String = OtpPurpose.LOGIN,
    @SerialName("appId")
    val appId: String
)
