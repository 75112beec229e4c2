/*
 * Models the decoded result of an OTP verification call: status text, verified flag, optional user
 * payload, tokens and account flags.
 */
package com.seldaro.core.feature.otp.network

import com.seldaro.core.feature.auth.model.SeldaroUser
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so any field missing from the serialized input decodes to an empty
 * string, false or null.
 */
@Serializable
data class VerifyOtpResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val verified: Boolean = false,
    val payload: SeldaroUser? = null,
    val token: String? = null,
    val refreshToken: String? = null,
    val expiresAt: String? = null,
    val hasPassword: Boolean = false,
    val isNewUser: Boolean = false,
)
