/*
 * Plain coordinate pair; the constructor accepts any doubles, and only orNull filters out unusable
 * input.
 */
package com.seldaro.core.feature.gathering.model

public data class LatLng(val latitude: Double, val longitude: Double) {
    /**
     * Bounds are inclusive, so (90.0, -180.0) yields a LatLng while (90.1, 0.0) gives null.
     */
    public companion object {
        // Rejects non-finite, out-of-range and (0, 0) coordinates.
        public fun orNull(lat: Double, lng: Double): LatLng? =
            if (lat.isNaN() || lng.isNaN() || lat.isInfinite() || lng.isInfinite() ||
                lat !in -90.0..90.0 || lng !in -180.0..180.0
            ) null
            else if (lat == 0.0 && lng == 0.0) null
            else LatLng(lat, lng)
    }
}
