package com.seldaro.core.feature.gathering.model

/**
 * What applying a pasted map link does to a draft place.
 *
 * A detected **device-GPS location is never overwritten** by a pasted
 * link's coordinates.
 *
 * The place label and precise coordinates are independent fields, so a pasted
 * link can still fill a blank label even when the GPS point is preserved.
 */
fun ParsedMapLink.applyTo(place: GatheringPlace): GatheringPlace {
    val point = coordinates
    // GPS is only protected when a point was actually recorded; a DEVICE_GPS source without
    // coordinates can still be replaced.
    val keepsDeviceGps = place.geo == GeoSource.DEVICE_GPS && place.coordinates != null
    val useGeo = point != null && !keepsDeviceGps

    // The label is filled even when coordinates are kept, and a blank url leaves any existing
    // mapUrl in place.
    return place.copy(
        // A pasted link turns an unset place kind into a map pin.
        kind = if (place.kind == "UNSET") "MAP_PIN" else place.kind,
        // Only fill a blank label.
        label = if (place.label.isBlank()) label else place.label,
        latitude = if (useGeo) point!!.latitude else place.latitude,
        longitude = if (useGeo) point!!.longitude else place.longitude,
        geoSource = if (useGeo) "MAP_LINK" else place.geoSource,
        mapUrl = if (url.isBlank()) place.mapUrl else url,
    )
}
