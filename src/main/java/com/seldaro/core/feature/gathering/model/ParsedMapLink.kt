/*
 * Holds the result of decoding a map link: optional coordinates, a label, the URL and a
 * needsRedirect flag.
 */
package com.seldaro.core.feature.gathering.model

/** Result of decoding a place-like map link. */
data class ParsedMapLink(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val label: String = "",
    val url: String = "",
    val needsRedirect: Boolean = false,
) {
    /**
     * Null unless both latitude and longitude are set; otherwise LatLng.orNull decides the result.
     */
    val coordinates: LatLng? get() = if (latitude != null && longitude != null) LatLng.orNull(latitude, longitude) else null
}
