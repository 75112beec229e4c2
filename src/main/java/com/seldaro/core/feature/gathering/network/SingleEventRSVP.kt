/*
 * Serializable pairing of one event id with its RSVPStatus; both fields are required.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.RSVPStatus
import kotlinx.serialization.Serializable

@Serializable
data class SingleEventRSVP(val eventId: String, val status: RSVPStatus)
