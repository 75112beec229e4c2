/*
 * Lists the audiences a post may be shown to; each serializes as its constant name, which value
 * repeats.
 */
package com.seldaro.core.feature.feed.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, decoding any text other than these seven names throws.
 */
@Serializable
enum class PostVisibility(val value: String) {
    @SerialName("ALL") ALL("ALL"),
    @SerialName("EVENT_ATTENDEES") EVENT_ATTENDEES("EVENT_ATTENDEES"),
    @SerialName("ORGANIZERS_ONLY") ORGANIZERS_ONLY("ORGANIZERS_ONLY"),
    @SerialName("PUBLIC") PUBLIC("PUBLIC"),
    @SerialName("PRIVATE") PRIVATE("PRIVATE"),
    @SerialName("GROUP") GROUP("GROUP"),
    @SerialName("SPECIFIC_PEOPLE") SPECIFIC_PEOPLE("SPECIFIC_PEOPLE")
}
