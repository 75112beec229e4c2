package com.seldaro.core.feature.meetup.model

import kotlinx.serialization.Serializable

/**
 * A person found by a meetup retrieve or search, matched on skills, experience, languages and
 * location; userId is the targetUserId of a ConnectRequest. Missing keys decode to defaults.
 */
@Serializable
data class MeetUpProfile(
    val userId: String = "",
    val name: String = "",
    val skills: String = "",
    val experience: Int = 0,
    val languages: String = "",
    val location: String = "",
)
