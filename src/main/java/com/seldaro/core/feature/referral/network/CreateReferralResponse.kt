/*
 * Holds a decoded reply with a status string, a message string and an optional Referral payload.
 */
package com.seldaro.core.feature.referral.network

import com.seldaro.core.feature.referral.model.Referral
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so decoding still succeeds when a key is missing: status and message
 * become empty and payload becomes null.
 */
@Serializable
data class CreateReferralResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: Referral? = null
)
