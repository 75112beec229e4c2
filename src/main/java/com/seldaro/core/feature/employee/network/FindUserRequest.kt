/*
 * Carries a user ID, mobile number and dial code as a serializable lookup request.
 */
package com.seldaro.core.feature.employee.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so each must be given on construction and present when decoding.
 */
@Serializable
data class FindUserRequest(
    @SerialName("userId")
    val userId: String,
    @SerialName("mobile")
    val mobile: String,
    @SerialName("dialCode")
    val dialCode: String
)
