/*
 * Lists place kinds, each serialized under its own constant name, with a lookup from wire strings.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PlaceKind {
    @SerialName("UNSET") UNSET,
    @SerialName("HOME") HOME,
    @SerialName("VENUE") VENUE,
    @SerialName("MAP_PIN") MAP_PIN,
    @SerialName("ONLINE") ONLINE;

    companion object {
        /**
         * Matches names exactly and case-sensitively, so unknown or differently cased input
         * returns null rather than UNSET.
         */
        fun fromWire(v: String): PlaceKind? = entries.firstOrNull { it.name == v }
    }
}
