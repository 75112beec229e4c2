/*
 * Serializable request body whose single required string is written to JSON under the key groupId.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteAttendeeGroupRequest(@SerialName("groupId") val groupId: String)
