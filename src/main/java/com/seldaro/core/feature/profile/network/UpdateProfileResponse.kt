package com.seldaro.core.feature.profile.network

import com.seldaro.core.feature.profile.model.Profile
import kotlinx.serialization.Serializable

// Every field has a default, so a response that omits any of them
// still decodes.
@Serializable
data class UpdateProfileResponse(
    val status: String = "",
    val message: String = "",
    val payload: Profile? = null,
)
