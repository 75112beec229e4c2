/*
 * Describes an expert profile lookup as four text fields that kotlinx.serialization maps to
 * matching JSON keys.
 */
package com.seldaro.core.feature.profile.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so callers may set only the fields they need.
 */
@Serializable
data class RetrieveExpertProfileRequest(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("skills")
    val skills: String = "",
    @SerialName("knownLanguages")
    val knownLanguages: String = "",
    @SerialName("yearOfExperience")
    val yearOfExperience: String = ""
)
