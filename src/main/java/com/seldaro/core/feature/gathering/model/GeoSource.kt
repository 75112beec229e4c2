package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Source of a gathering's location; wire values are the enum names. */
@Serializable
public enum class GeoSource {
    @SerialName("NONE") NONE,
    @SerialName("MANUAL") MANUAL,
    @SerialName("PIN_CODE") PIN_CODE,
    @SerialName("MAP_LINK") MAP_LINK,
    @SerialName("DEVICE_GPS") DEVICE_GPS,
    ;

    public companion object {
        /**
         * Matches exact enum names only, case-sensitive; an unknown or empty string yields null
         * rather than NONE.
         */
        public fun fromWire(v: String): GeoSource? = entries.find { it.name == v }
    }
}
