/*
 * Models the decoded reply to an expert profile lookup: a status, a message and a list of Profile
 * entries.
 */
package com.seldaro.core.feature.profile.network

import com.seldaro.core.feature.profile.model.Profile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when a key is absent, leaving empty text or an empty list.
 */
@Serializable
data class RetrieveExpertProfileResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<Profile> = emptyList(),
)
