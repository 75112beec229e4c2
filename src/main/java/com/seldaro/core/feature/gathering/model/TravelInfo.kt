/*
 * Holds travel and lodging details as a kotlinx.serialization model whose JSON keys match the
 * property names.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding JSON that omits keys still builds an instance: strings
 * fall back to empty and both flags to false. Dates stay plain strings with no parsing.
 */
@Serializable
data class TravelInfo(
    @SerialName("arrivalDate")
    val arrivalDate: String = "",
    @SerialName("departureDate")
    val departureDate: String = "",
    @SerialName("arrivalMode")
    val arrivalMode: String = "",
    @SerialName("arrivalDetails")
    val arrivalDetails: String = "",
    @SerialName("hotelName")
    val hotelName: String = "",
    @SerialName("hotelAddress")
    val hotelAddress: String = "",
    @SerialName("needsPickup")
    val needsPickup: Boolean = false,
    @SerialName("pickupLocation")
    val pickupLocation: String = "",
    @SerialName("notes")
    val notes: String = "",
    @SerialName("needsAccommodation")
    val needsAccommodation: Boolean = false,
    @SerialName("roomNumber")
    val roomNumber: String = ""
)
