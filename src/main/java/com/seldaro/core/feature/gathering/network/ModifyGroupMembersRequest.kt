/*
 * Serializable request body naming one group and a list of attendee IDs, encoded under the JSON
 * keys groupId and attendeeIds.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ModifyGroupMembersRequest(
    @SerialName("groupId")
    val groupId: String,
    @SerialName("attendeeIds")
    val attendeeIds: List<String>
)
