/*
 * Bundles display strings for places, with English defaults; hallOpen is a format pattern that
 * takes two positional string arguments, filled as %1$s then %2$s.
 */
package com.seldaro.core.feature.gathering.model

/** English default strings. */
data class PlaceStrings(
    val tbd: String = "Venue to be announced",
    val online: String = "Online",
    val residence: String = "Residence",
    val brideHome: String = "Bride's residence",
    val groomHome: String = "Groom's residence",
    val coupleHome: String = "Our home",
    val familyHome: String = "Family home",
    val pinnedLocation: String = "Pinned location",
    val hallOpen: String = "Hall open %1\$s – %2\$s",
    val hostHome: String = "Host's home",
    val honoreeHome: String = "Guest of honour's home",
) {
    /**
     * One shared instance built from every default, for callers that need the English set
     * unchanged.
     */
    companion object { val EN = PlaceStrings() }
}
