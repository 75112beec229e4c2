/*
 * Serializable body carrying an email and password as plain strings under matching JSON keys.
 */
package com.seldaro.core.feature.auth.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    @SerialName("email")
    val email: String,
    @SerialName("password")
    val password: String
)
