@file:JvmName("PublicPlaceKt")

package com.seldaro.core.feature.gathering.model

/**
 * Reduces a [GatheringPlace] to its guest-visible [PublicPlace]. The street address is only
 * included for public, non-home, in-person places.
 */
fun GatheringPlace.toPublicPlace(
    s: PlaceStrings = PlaceStrings.EN,
): PublicPlace {
    val isHome = placeKind == PlaceKind.HOME
    // Home places and online-only gatherings never expose a street address, even when marked
    // public; any other visibility hides it too.
    val showAddress = visibility == PlaceVisibility.PUBLIC && !isHome && !isOnlineOnly
    val addressLine = if (showAddress) joinParts(line1, line2, landmark) else ""
    val label = title(this, s)
    // An online-only gathering shows the summary line; anything else shows
    // "label · address · city · state".
    val displayLine = when {
        // Online-only gatherings have no street address, so the summary line replaces the label
        // and address.
        isOnlineOnly -> summaryLine(this, s)
        else -> joinParts(label, addressLine.ifEmpty { null }, city, state)
    }
    // City and state are trimmed here, but the display line uses them as given.
    return PublicPlace(
        kind = kind,
        label = label,
        addressLine = addressLine,
        city = city.trim(),
        state = state.trim(),
        displayLine = displayLine,
        directionsAvailable = canShowDirections(this, s),
        online = isOnlineOnly || hasOnlineStream,
    )
}

/** The non-blank [parts], trimmed and joined with " · ". */
private fun joinParts(vararg parts: String?): String =
    parts.mapNotNull { it?.trim()?.takeIf(String::isNotEmpty) }.joinToString(" · ")

/**
 * What guests call the place: its own label, else a name from its kind (whose home, online, a
 * pinned location), else "to be announced".
 */
private fun title(place: GatheringPlace, s: PlaceStrings): String = place.label.trim().ifEmpty {
    when {
        place.isOnlineOnly -> s.online
        place.placeKind == PlaceKind.HOME -> when (place.home) {
            HomeOf.BRIDE -> s.brideHome
            HomeOf.GROOM -> s.groomHome
            HomeOf.COUPLE -> s.coupleHome
            HomeOf.FAMILY -> s.familyHome
            HomeOf.HOST -> s.hostHome
            HomeOf.HONOREE -> s.honoreeHome
            HomeOf.OTHER, null -> s.residence
        }
        place.placeKind == PlaceKind.MAP_PIN -> s.pinnedLocation
        else -> s.tbd
    }
}

/** The one line an online-only place shows: "Online", with its label when it has one. */
private fun summaryLine(place: GatheringPlace, s: PlaceStrings): String =
    joinParts(s.online, place.label.takeIf { it.isNotBlank() && it.trim() != s.online })

/**
 * Whether a route can be offered: never to an online-only place; otherwise when there are
 * coordinates, a map link, or an address or city to search for.
 */
@Suppress("UNUSED_PARAMETER")
private fun canShowDirections(place: GatheringPlace, s: PlaceStrings): Boolean =
    !place.isOnlineOnly &&
        (place.coordinates != null || place.mapUrl.isNotBlank() || place.line1.isNotBlank() || place.city.isNotBlank())
