package com.seldaro.core.feature.gathering.model

/**
 * A platform-resolvable directions intent for an event.
 */
sealed interface DirectionsTarget {
    /** Precise coordinates plus the human-readable destination label. */
    data class Coordinates(val latitude: Double, val longitude: Double, val label: String) : DirectionsTarget

    /** A maps link to hand off to the maps app. */
    data class Link(val url: String) : DirectionsTarget

    /** Free-text address used when no coordinates are available. */
    data class Query(val text: String) : DirectionsTarget

    /** An online-meeting URL. */
    data class Online(val url: String) : DirectionsTarget
}
