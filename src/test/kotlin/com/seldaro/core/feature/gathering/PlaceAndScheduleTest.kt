/*
 * Checks pure model helpers, with no network or SDK. `MapLinkParser` turns pasted map links, geo
 * URIs and bare coordinate text into a pin or a redirect flag, and `applyTo` merges that result
 * into a `GatheringPlace`. `toPublicPlace` decides what guests may see of a place, and
 * `sortedBySchedule` orders events.
 */
package com.seldaro.core.feature.gathering

import com.seldaro.core.feature.gathering.model.GatheringEvent
import com.seldaro.core.feature.gathering.model.GatheringPlace
import com.seldaro.core.feature.gathering.model.MapLinkParser
import com.seldaro.core.feature.gathering.model.applyTo
import com.seldaro.core.feature.gathering.model.sortedBySchedule
import com.seldaro.core.feature.gathering.model.toPublicPlace
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class PlaceAndScheduleTest {

    @Test
    fun `map links give their pin, label or a flag for expansion`() {
        // This link carries two coordinate pairs: the viewport centre after "@" (27.1751448,
        // 78.0399535) and the data segment's !3d/!4d pin (27.1751448, 78.0421422). The expected
        // longitude 78.0421422 shows the pin wins. The place segment "Taj+Mahal" becomes the label
        // "Taj Mahal", with "+" read as a space.
        val google = MapLinkParser.parse(
            "https://www.google.com/maps/place/Taj+Mahal/@27.1751448,78.0399535,17z/data=!3m1!4b1!4m6!3m5!3d27.1751448!4d78.0421422",
        )!!
        assertEquals(Triple(27.1751448, 78.0421422, "Taj Mahal"), Triple(google.latitude, google.longitude, google.label))
        // In a geo URI the label comes from the parentheses after q, and "%20" is decoded to a
        // space.
        val geo = MapLinkParser.parse("geo:12.9763,77.5929?q=12.9763,77.5929(Cubbon%20Park)")!!
        assertEquals(Triple(12.9763, 77.5929, "Cubbon Park"), Triple(geo.latitude, geo.longitude, geo.label))
        val osm = MapLinkParser.parse("https://www.openstreetmap.org/?mlat=51.5074&mlon=-0.1278#map=15/51.5074/-0.1278")!!
        assertEquals(51.5074 to -0.1278, osm.latitude to osm.longitude)
        // Hemisphere letters set the sign: "33.86 S" becomes -33.86, while "151.21 E" stays
        // positive.
        assertEquals(-33.86 to 151.21, MapLinkParser.parse("33.86 S, 151.21 E")!!.let { it.latitude to it.longitude })
        val short = MapLinkParser.parse("https://maps.app.goo.gl/Xk3vQ9")!!
        // A short link carries no coordinates. The parser still returns a result, flagged
        // `needsRedirect` with null coordinates, rather than null.
        assertTrue(short.needsRedirect && short.coordinates == null)
    }

    @Test
    fun `a pasted link never moves a device GPS point, and a home keeps its address from guests`() {
        val gps = GatheringPlace(latitude = 19.07, longitude = 72.87, geoSource = "DEVICE_GPS")
        val applied = MapLinkParser.parse("https://www.google.com/maps?q=28.61,77.20")!!.applyTo(gps)
        // The place's `geoSource` is "DEVICE_GPS", so the link's 28.61, 77.20 is ignored and
        // 19.07, 72.87 stays. The kind still becomes "MAP_PIN".
        assertEquals(19.07 to 72.87, applied.latitude to applied.longitude)
        assertEquals("MAP_PIN", applied.kind)

        val home = GatheringPlace(kind = "HOME", homeOf = "BRIDE", line1 = "12 Lake Rd", city = "Pune").toPublicPlace()
        // For a HOME, `addressLine` is blanked, so "12 Lake Rd" never reaches guests.
        // `displayLine` is built from `homeOf` "BRIDE" as "Bride's residence", then " · ", then
        // the city. Directions stay available despite the hidden address.
        assertEquals("" to "Bride's residence · Pune", home.addressLine to home.displayLine)
        assertTrue(home.directionsAvailable)
        val online = GatheringPlace(kind = "ONLINE", onlineUrl = "https://meet.example/x").toPublicPlace()
        // An online place shows "Online" and offers no directions.
        assertEquals("Online", online.displayLine)
        assertFalse(online.directionsAvailable)
    }

    @Test
    fun `events sort by day, then start time with unset last, then name`() {
        val events = listOf(
            GatheringEvent(name = "Reception", date = 2L, startTime = 0L).apply { id = "r" },
            GatheringEvent(name = "Haldi", date = 1L, startTime = 900L).apply { id = "h" },
            GatheringEvent(name = "Baraat", date = 2L, startTime = 500L).apply { id = "b" },
            GatheringEvent(name = "Mehndi", date = 1L, startTime = 900L).apply { id = "m" },
        )
        // Day 1 holds Haldi and Mehndi, both starting at 900, so their names decide and give h, m.
        // On day 2, Reception's start time of 0 counts as unset and goes last, so Baraat at 500
        // comes first even though 0 < 500.
        assertEquals(listOf("h", "m", "b", "r"), events.sortedBySchedule().map { it.id })
    }
}
