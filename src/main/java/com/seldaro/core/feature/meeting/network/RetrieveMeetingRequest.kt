/*
 * Serialized request whose only field, businessId, has no default and so must be present when
 * decoding.
 */
package com.seldaro.core.feature.meeting.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveMeetingRequest(
    val businessId: String
)
