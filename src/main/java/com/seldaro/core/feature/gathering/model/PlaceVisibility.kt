/*
 * Lists place visibility levels, each serialized under its own constant name, with a lookup from
 * wire strings.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PlaceVisibility {
    @SerialName("PUBLIC") PUBLIC,
    @SerialName("GUESTS_ONLY") GUESTS_ONLY,
    @SerialName("CONFIRMED_ONLY") CONFIRMED_ONLY;

    companion object {
        /**
         * Exact, case-sensitive name match; any other string returns null.
         */
        fun fromWire(v: String): PlaceVisibility? = entries.firstOrNull { it.name == v }
    }
}
