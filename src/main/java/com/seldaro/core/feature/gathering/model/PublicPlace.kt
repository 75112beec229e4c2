package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The slice of a gathering's place that may be shown to guests.
 */
@Serializable
data class PublicPlace(
    @SerialName("kind") val kind: String = "UNSET",
    @SerialName("label") val label: String = "",
    @SerialName("addressLine") val addressLine: String = "",
    @SerialName("city") val city: String = "",
    @SerialName("state") val state: String = "",
    /** Single renderable line the RSVP card can show directly. */
    @SerialName("displayLine") val displayLine: String = "",
    @SerialName("directionsAvailable") val directionsAvailable: Boolean = false,
    @SerialName("online") val online: Boolean = false,
)
