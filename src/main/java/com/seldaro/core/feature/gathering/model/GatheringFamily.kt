/*
 * Defines gathering family identifiers as compile-time string constants, each equal to its own
 * name, so callers can store and compare families as plain text.
 */
package com.seldaro.core.feature.gathering.model

/**
 * The 8 gathering family names, with [ALL] listing them in order.
 */
object GatheringFamily {
    const val LIFE_EVENTS             = "LIFE_EVENTS"
    const val FESTIVALS_AND_RELIGIOUS = "FESTIVALS_AND_RELIGIOUS"
    const val CORPORATE               = "CORPORATE"
    const val EDUCATION               = "EDUCATION"
    const val COMMUNITY_AND_SOCIAL    = "COMMUNITY_AND_SOCIAL"
    const val SPORTS_AND_RECREATION   = "SPORTS_AND_RECREATION"
    const val ARTS_AND_ENTERTAINMENT  = "ARTS_AND_ENTERTAINMENT"
    const val GENERIC                 = "GENERIC"

    /**
     * This is a runtime val rather than a const because a list cannot be a compile-time constant;
     * it must be edited by hand whenever a family is added.
     */
    val ALL: List<String> = listOf(
        LIFE_EVENTS, FESTIVALS_AND_RELIGIOUS, CORPORATE, EDUCATION,
        COMMUNITY_AND_SOCIAL, SPORTS_AND_RECREATION, ARTS_AND_ENTERTAINMENT,
        GENERIC,
    )
}
