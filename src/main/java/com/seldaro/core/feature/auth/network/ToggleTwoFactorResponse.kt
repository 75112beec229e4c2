/*
 * Holds the status, message and recovery-code flag decoded from a JSON reply by
 * kotlinx.serialization.
 */
package com.seldaro.core.feature.auth.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when a key is absent, giving empty strings or false.
 */
@Serializable
data class ToggleTwoFactorResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("recoveryCodesAvailable")
    val recoveryCodesAvailable: Boolean = false,
)
