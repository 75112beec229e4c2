/*
 * Enumerates four meeting types, each carrying a string value identical to its constant name.
 */
package com.seldaro.core.feature.event.model

enum class MeetingType(val value: String) {
    ZOOM("ZOOM"),
    GOOGLE_MEET("GOOGLE_MEET"),
    WEBEX("WEBEX"),
    IN_PERSON("IN_PERSON")
}
