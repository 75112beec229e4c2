/*
 * Holds the data for verifying a one-time code as a kotlinx.serialization payload, where only
 * otpId and otp must be supplied.
 */
package com.seldaro.core.feature.otp.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields left at their defaults, such as channel "SMS", are dropped from the output unless the
 * Json instance enables encodeDefaults.
 */
@Serializable
data class VerifyOtpRequest(
    @SerialName("otpId")
    val otpId: String,
    @SerialName("otp")
    val otp: String,
    @SerialName("mobile")
    val mobile: String = "",
    @SerialName("dialCode")
    val dialCode: String = "",
    @SerialName("email")
    val email: String = "",
    @SerialName("channel")
    val channel: String = "SMS",
    @SerialName("purpose")
    val purpose: String = "LOGIN",
    @SerialName("deviceId")
    val deviceId: String = "",
    @SerialName("platform")
    val platform: String = ""
)
