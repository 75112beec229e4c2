/*
 * Serializable request body that pairs a challenge identifier with the submitted code and adds
 * optional device details.
 */
package com.seldaro.core.feature.auth.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only challengeId and code must be given; the recovery flag defaults to false.
 */
@Serializable
data class CompleteTwoFactorRequest(
    @SerialName("challengeId")
    val challengeId: String,
    @SerialName("code")
    val code: String,
    @SerialName("isRecoveryCode")
    val isRecoveryCode: Boolean = false,
    @SerialName("deviceId")
    val deviceId: String = "",
    @SerialName("platform")
    val platform: String = "",
)
