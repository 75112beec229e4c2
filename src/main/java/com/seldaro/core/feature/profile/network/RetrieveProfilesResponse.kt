/*
 * Decoded body of a profile-list reply: status, message and a list of Profile items.
 */
package com.seldaro.core.feature.profile.network

import com.seldaro.core.feature.profile.model.Profile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a reply missing any key still decodes, to empty text or an empty
 * list.
 */
@Serializable
data class RetrieveProfilesResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<Profile> = emptyList()
)
