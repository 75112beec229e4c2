/*
 * Carries the fields sent when asking for recommended profiles, each under the JSON key of the
 * same name.
 */
package com.seldaro.core.feature.profile.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so callers must give all five values, each as a String.
 */
@Serializable
data class RetrieveRecommendProfileRequest(
     @SerialName("userId")
     val userId: String,
     @SerialName("rating")
     val rating: String,
     @SerialName("skills")
     val skills: String,
     @SerialName("knownLanguages")
     val knownLanguages: String,
     @SerialName("yearOfExperience")
     val yearOfExperience: String
)
