/*
 * Describes the request body for changing one attendee, serialized with kotlinx.serialization,
 * where only id must be supplied and every other field is optional.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.TravelInfo
import kotlinx.serialization.Serializable

/**
 * Decoding JSON that lacks id throws a MissingFieldException because id has no default, while any
 * other missing key takes its default. With a Json instance that leaves encodeDefaults off,
 * properties still equal to their defaults are left out of the encoded output, so only the fields
 * a caller sets are sent.
 */
@Serializable
data class UpdateAttendeeRequest(
    val id:                   String,
    val gatheringId:          String               = "",
    val name:                 String?              = null,
    val phone:                String?              = null,
    val email:                String?              = null,
    val affiliation:          String?              = null,
    val groupId:              String?              = null,
    val relation:             String?              = null,
    val role:                 String?              = null,
    val plusOnes:             Int?                 = null,
    val plusOneNames:         List<String>?        = null,
    val dietaryPreference:    String?              = null,
    val accommodationNeeded:  Boolean?             = null,
    val travelInfo:           TravelInfo?          = null,
    val tags:                 List<String>?        = null,
    val dialCode:             String?              = null,
    val rsvpStatus:           String?              = null,
    val allergies:            String?              = null,
    val notes:                String?              = null,
    val tableNumber:          String?              = null,
    val seatNumber:           String?              = null,
    val eventIds:             List<String>?        = null
)
