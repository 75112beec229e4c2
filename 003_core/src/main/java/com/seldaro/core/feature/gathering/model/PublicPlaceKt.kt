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
