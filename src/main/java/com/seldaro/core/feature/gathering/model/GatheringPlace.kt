package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.Serializable

/**
 * The place model used wherever a gathering has a place: a physical address, optional
 * coordinates, access hours, an on-site contact and an online room.
 *
 * Enum-typed values are stored as strings and read through forgiving parsers, so an
 * unrecognised value reads as null (or a safe fallback) instead of failing.
 */
@Serializable
data class GatheringPlace(
    /** A [PlaceKind] stored as its string — see [placeKind]. */
    val kind: String = "UNSET",
    /** What the host calls it: a hall's name, or a homeowner's name for a private home. */
    val label: String = "",
    /** Who a private [PlaceKind.HOME] belongs to, stored as its string — see [home]. */
    val homeOf: String = "",
    val line1: String = "",
    val line2: String = "",
    val landmark: String = "",
    val city: String = "",
    val district: String = "",
    val state: String = "",
    val pinCode: String = "",
    val countryCode: String = "IN",
    val latitude: Double? = null,
    val longitude: Double? = null,
    /** Where the coordinates came from — see [GeoSource] and [latitude]/[longitude]. */
    val geoSource: String = GeoSource.NONE.name,
    /** A web map link to the venue. */
    val mapUrl: String = "",
    /** A web map link to the venue's indoor/multi-floor plan, if the owner provides one. */
    val indoorMapUrl: String = "",
    /** Minutes after midnight when entry/access opens — null if not set. */
    val accessStartMinute: Int? = null,
    /** Minutes after midnight when access closes — null if not set. */
    val accessEndMinute: Int? = null,
    val contactName: String = "",
    /** A phone number — hidden from guests by default ([contactVisibleToGuests]). */
    val contactPhone: String = "",
    val contactVisibleToGuests: Boolean = false,
    /** Turn-by-turn help beyond an address: gates, lifts, agreed entry. */
    val directions: String = "",
    val parkingInfo: String = "",
    /** Meet / stream link for the online room. */
    val onlineUrl: String = "",
    /** A room code or passcode for the [onlineUrl]. */
    val onlinePasscode: String = "",
    /** The meeting app behind [onlineUrl], stored as a key. */
    val onlineProvider: String = "",
    /** A [PlaceVisibility] stored as its string — see [visibility]. */
    val addressVisibility: String = PlaceVisibility.GUESTS_ONLY.name
) {
    /** The typed kind, resolved through the forgiving parser; null for an unknown value. */
    val placeKind: PlaceKind? get() = PlaceKind.fromWire(kind)

    /** How precise [coordinates] are — see [GeoSource]. Unknown wire values read as null. */
    val geo: GeoSource? get() = GeoSource.fromWire(geoSource)

    /**
     * The typed visibility. Unknown or blank DEFAULTS TO [PlaceVisibility.GUESTS_ONLY] — the
     * narrower audience wins when the stored value cannot be recognised.
     */
    val visibility: PlaceVisibility get() = PlaceVisibility.fromWire(addressVisibility) ?: PlaceVisibility.GUESTS_ONLY

    /** The typed home owner of a [PlaceKind.HOME]. */
    val home: HomeOf? get() = HomeOf.fromWire(homeOf)

    /**
     * The venue's own coordinates, or null when either value is missing or they do not
     * form a valid position.
     */
    val coordinates: LatLng? get() {
        // A missing latitude alone already yields null; both halves are required before any
        // validity check, so a half-entered position never becomes a point.
        val lat = latitude ?: return null
        // Longitude is read only after latitude is present; either being null makes coordinates
        // null, which in turn counts toward isEmpty and feeds isOnlineOnly and
        // routableCoordinates.
        val lng = longitude ?: return null
        // Range and validity checking is left to LatLng.orNull, so out-of-range pairs such as
        // latitude 95.0 come back as null here rather than throwing.
        return LatLng.orNull(lat, lng)
    }

    /**
     * The coordinates proximity and distance guidance may use — [coordinates], but null
     * when they are only a [GeoSource.PIN_CODE] centroid or their source is
     * [GeoSource.NONE], since an approximate point must not drive arrival logic.
     */
    val routableCoordinates: LatLng?
        get() = coordinates?.takeIf { geo != GeoSource.PIN_CODE && geo != GeoSource.NONE }

    /**
     * True when this place is a virtual meeting room only — host's switch, or a link with
     * nothing real to navigate to. Route actions must be hidden; a person cannot be
     * navigated to a room code.
     */
    val isOnlineOnly: Boolean
        get() = placeKind == PlaceKind.ONLINE || (onlineUrl.isNotBlank() && label.isBlank() && city.isBlank() && coordinates == null)

    /**
     * True when an online stream coexists with a physical venue: show "Watch online" AND the
     * place itself.
     */
    val hasOnlineStream: Boolean get() = onlineUrl.isNotBlank() && !isOnlineOnly

    /** True when nothing has been entered — lets callers show an empty state. */
    val isEmpty: Boolean get() =
        label.isBlank() && homeOf.isBlank() && line1.isBlank() && line2.isBlank() &&
            landmark.isBlank() && city.isBlank() && district.isBlank() && state.isBlank() &&
            pinCode.isBlank() && coordinates == null && mapUrl.isBlank() && indoorMapUrl.isBlank() &&
            onlineUrl.isBlank() && directions.isBlank() && parkingInfo.isBlank() && contactName.isBlank() &&
            contactPhone.isBlank() && accessStartMinute == null && accessEndMinute == null
}
