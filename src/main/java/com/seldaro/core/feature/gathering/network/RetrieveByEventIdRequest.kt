/*
 * Serializable request body carrying one field, written under the key eventId.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveByEventIdRequest(@SerialName("eventId") val eventId: String)
