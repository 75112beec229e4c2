/*
 * parse trims its input and returns null only when the trimmed text is empty. Any other input
 * yields a ParsedMapLink, though its coordinates may be null. Every number pair goes through
 * pointOf, which yields null when LatLng.orNull rejects it, so the ?: chain in parse moves on to
 * the next pattern. Labels are taken from GEO_LABEL or extractLabel and are percent-decoded by
 * decode.
 */
package com.seldaro.core.feature.gathering.model

/**
 * Pure, platform-independent extraction of coordinates + a label from a pasted
 * map link. Parses locally, without any network call.
 *
 * Handles, in order: bare "lat, lng" coordinates; `geo:` URIs; short links
 * (`maps.app.goo.gl`, `goo.gl/maps`, `g.co/kgs`, `maps.apple.com/p/`), which
 * are only flagged as needing expansion; inline coordinates in
 * Google/Apple/OpenStreetMap URLs; and a place name from the URL.
 */
object MapLinkParser {

    /**
     * These are matched as substrings of the lowercased input, so a host appearing anywhere in the
     * text sets the redirect flag.
     */
    private val SHORT_LINK_HOSTS =
        listOf("maps.app.goo.gl", "goo.gl/maps", "g.co/kgs", "maps.apple.com/p/")

    /**
     * The regex only limits each number to three integer digits plus an optional fraction; the
     * actual range check is left to LatLng.orNull.
     */
    private val AT = Regex("""@(-?\d{1,3}(?:\.\d+)?),(-?\d{1,3}(?:\.\d+)?)""")
    private val BANG = Regex("""!3d(-?\d{1,3}(?:\.\d+)?)!4d(-?\d{1,3}(?:\.\d+)?)""")
    /**
     * Either a comma or its encoded form %2C may separate the numbers, e.g. "?q=48.85%2C2.35"
     * gives 48.85 and 2.35.
     */
    private val PARAM = Regex(
        """[?&#](?:q|query|ll|center|destination|daddr|cbll)=""" +
            """(-?\d{1,3}(?:\.\d+)?)(?:,|%2C)\s*(-?\d{1,3}(?:\.\d+)?)""",
        RegexOption.IGNORE_CASE,
    )
    /**
     * OSM_LAT and OSM_LON are searched independently, so mlat and mlon may appear in either order.
     */
    private val OSM_LAT = Regex("""[?&]mlat=(-?\d{1,3}(?:\.\d+)?)""", RegexOption.IGNORE_CASE)
    private val OSM_LON = Regex("""[?&]mlon=(-?\d{1,3}(?:\.\d+)?)""", RegexOption.IGNORE_CASE)
    private val GEO = Regex(
        """^geo:(-?\d{1,3}(?:\.\d+)?),(-?\d{1,3}(?:\.\d+)?)""",
        RegexOption.IGNORE_CASE,
    )
    /**
     * Captures the first parenthesised text of at most 120 characters, e.g. "geo:0,0?q=1,2(Cafe)"
     * gives "Cafe".
     */
    private val GEO_LABEL = Regex("""\(([^)]{1,120})\)""")
    /**
     * The pattern is anchored at both ends, so any extra text makes it fail. For example, "12.5 S,
     * 30 W" matches with groups 12.5, S, 30 and W.
     */
    private val BARE = Regex(
        """^\s*(-?\d{1,3}(?:\.\d+)?)\s*°?\s*([NnSs])?\s*[,\s]\s*""" +
            """(-?\d{1,3}(?:\.\d+)?)\s*°?\s*([EeWw])?\s*$""",
    )

    private val PLACE_SEG = Regex("""/place/([^/@?]+)""")
    private val TEXT_Q = Regex("""[?&](?:q|query|name|address)=([^&#]+)""", RegexOption.IGNORE_CASE)

    fun parse(raw: String): ParsedMapLink? {
        val input = raw.trim()
        if (input.isEmpty()) return null

        // 1. Bare coordinates, optionally with N/S/E/W hemisphere letters.
        bareCoordinates(input)?.let { return it }

        // 2. geo: URIs — "geo:LAT,LNG", "?q=LAT,LNG", "(label)".
        geoUri(input)?.let { return it }

        // 3. Short links carry no coordinates here; flag them for expansion
        //    and stop.
        val lower = input.lowercase()
        // The returned link holds only the url with needsRedirect set, and the caller has to
        // expand it.
        if (SHORT_LINK_HOSTS.any { lower.contains(it) }) {
            return ParsedMapLink(url = input, needsRedirect = true)
        }

        // BANG is tried before PARAM and AT, so a "!3d…!4d…" pair wins when a URL carries several
        // coordinate forms.
        val point = BANG.find(input)?.let { pointOf(it.groupValues[1], it.groupValues[2]) }
            ?: PARAM.find(input)?.let { pointOf(it.groupValues[1], it.groupValues[2]) }
            ?: AT.find(input)?.let { pointOf(it.groupValues[1], it.groupValues[2]) }
            ?: osm(input)

        // A label is extracted even when no point was found.
        return ParsedMapLink(point?.latitude, point?.longitude, extractLabel(input), input)
    }

    private fun bareCoordinates(input: String): ParsedMapLink? {
        val m = BARE.find(input) ?: return null
        var lat = m.groupValues[1].toDoubleOrNull() ?: return null
        var lng = m.groupValues[3].toDoubleOrNull() ?: return null
        // When no hemisphere letter is present the group is empty, and then neither sign is
        // flipped.
        if (m.groupValues[2].equals("S", true)) lat = -lat
        if (m.groupValues[4].equals("W", true)) lng = -lng
        // If the point is out of range, null is returned here, so parse falls through to the geo:
        // and URL steps.
        val p = LatLng.orNull(lat, lng) ?: return null
        return ParsedMapLink(p.latitude, p.longitude)
    }

    private fun geoUri(input: String): ParsedMapLink? {
        val m = GEO.find(input) ?: return null
        val label = GEO_LABEL.find(input)?.groupValues?.get(1)?.let(::decode).orEmpty()
        // If the pair in the geo: path is rejected, the coordinates come from a q= parameter
        // instead.
        val p = pointOf(m.groupValues[1], m.groupValues[2])
            ?: PARAM.find(input)?.let { pointOf(it.groupValues[1], it.groupValues[2]) }
        // Once GEO matches, the result is non-null, so parse stops here even when there are no
        // coordinates.
        return ParsedMapLink(p?.latitude, p?.longitude, label, input)
    }

    private fun osm(s: String): LatLng? {
        val a = OSM_LAT.find(s)?.groupValues?.get(1) ?: return null
        val b = OSM_LON.find(s)?.groupValues?.get(1) ?: return null
        return pointOf(a, b)
    }

    private fun pointOf(a: String, b: String): LatLng? {
        val la = a.toDoubleOrNull() ?: return null
        val lo = b.toDoubleOrNull() ?: return null
        return LatLng.orNull(la, lo)
    }

    private fun extractLabel(s: String): String {
        PLACE_SEG.find(s)?.let { return decode(it.groupValues[1]).take(120) }
        TEXT_Q.find(s)?.let {
            val v = decode(it.groupValues[1])
            // A query value that is itself a bare coordinate pair, such as "q=48.85,2.35", is not
            // used as a label.
            if (!BARE.matches(v)) return v.take(120)
        }
        return ""
    }

    /** "+" is a literal space in the query portion, so replace it before
     *  percent-decoding. */
    private fun decode(value: String): String {
        // Bytes are collected first, so a multi-byte sequence such as "%C3%A9" decodes together as
        // one character.
        val out = ArrayList<Byte>()
        var i = 0
        while (i < value.length) {
            when {
                value[i] == '+' -> { out.add(' '.code.toByte()); i++ }
                // A '%' is decoded only when two characters follow it; otherwise it is kept as a
                // literal.
                value[i] == '%' && i + 2 < value.length -> {
                    val b = value.substring(i + 1, i + 3).toIntOrNull(16)
                    if (b != null) { out.add(b.toByte()); i += 3 } else {
                        out.addAll(value[i].toString().encodeToByteArray().toList()); i++
                    }
                }
                else -> { out.addAll(value[i].toString().encodeToByteArray().toList()); i++ }
            }
        }
        // If decoding throws, the raw value is used instead; either way the result is trimmed.
        return runCatching { out.toByteArray().decodeToString() }.getOrDefault(value).trim()
    }
}
