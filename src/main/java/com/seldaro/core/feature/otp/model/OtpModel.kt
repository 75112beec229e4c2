/*
 * Serializable one-time-code record holding an id, a mobile number with its dial code, and the
 * code itself.
 */
package com.seldaro.core.feature.otp.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode to empty strings.
 */
@Serializable
data class OtpModel(
    @SerialName("otpId")
    val otpId: String = "",
    @SerialName("mobile")
    val mobile: String = "",
    @SerialName("otp")
    val otp: String = "",
    @SerialName("dialCode")
    val dialCode: String = ""
) : BaseDataClass()
