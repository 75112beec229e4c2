/*
 * Enumerates four RSVP states; each value string matches its constant's name exactly.
 */
package com.seldaro.core.feature.event.model

enum class RsvpStatus(val value: String) {
    YES("YES"),
    MAYBE("MAYBE"),
    NO("NO"),
    PENDING("PENDING")
}
