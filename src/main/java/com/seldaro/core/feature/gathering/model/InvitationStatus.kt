/*
 * Serializable enum of six values; each SerialName repeats its constant name, so renaming a
 * constant leaves the wire text unchanged.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class InvitationStatus {
    @SerialName("DRAFT") DRAFT,
    @SerialName("SENT") SENT,
    @SerialName("VIEWED") VIEWED,
    @SerialName("RSVP_YES") RSVP_YES,
    @SerialName("RSVP_NO") RSVP_NO,
    @SerialName("EXPIRED") EXPIRED,
}
