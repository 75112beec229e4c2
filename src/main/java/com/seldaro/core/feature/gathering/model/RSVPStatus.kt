/*
 * Defines the RSVP states and the strings they take when serialized, where YES is written as
 * confirmed.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonNames

@Serializable
public enum class RSVPStatus {
    @SerialName("pending") PENDING,
    @SerialName("confirmed") YES,
    /**
     * JSON decoding also accepts no and not_going for NO, but encoding writes declined.
     */
    @JsonNames("no", "not_going") @SerialName("declined") NO,
    @SerialName("maybe") MAYBE
}
