/*
 * Serializable set of meet-up search filters; each field defaults to empty text or zero, so a key
 * missing from the input still decodes.
 */
package com.seldaro.core.feature.meetup.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveMeetUpRequest(
    val userId: String = "",
    val skills: String = "",
    val minExperience: Int = 0,
    val languages: String = "",
    val location: String = ""
)
