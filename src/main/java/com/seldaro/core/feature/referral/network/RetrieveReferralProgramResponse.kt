/*
 * Carries the decoded reply to a referral program lookup: status text, a message and the matching
 * programs.
 */
package com.seldaro.core.feature.referral.network

import com.seldaro.core.feature.referral.model.ReferralProgram
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys absent from the reply decode as empty values.
 */
@Serializable
data class RetrieveReferralProgramResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<ReferralProgram> = emptyList()
)
