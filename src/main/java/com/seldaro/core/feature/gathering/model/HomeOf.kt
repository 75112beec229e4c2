/*
 * Serializable enum of seven values, each serialized under its own constant name, with a lookup
 * from text.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class HomeOf {
    @SerialName("BRIDE") BRIDE,
    @SerialName("GROOM") GROOM,
    @SerialName("COUPLE") COUPLE,
    @SerialName("FAMILY") FAMILY,
    @SerialName("OTHER") OTHER,
    @SerialName("HOST") HOST,
    @SerialName("HONOREE") HONOREE;

    public companion object {
        /**
         * Matches the exact constant name, so unknown or differently cased text such as "bride"
         * gives null.
         */
        public fun fromWire(v: String): HomeOf? = entries.firstOrNull { it.name == v }
    }
}
