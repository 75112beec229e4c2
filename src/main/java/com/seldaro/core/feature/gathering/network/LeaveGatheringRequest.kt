/*
 * Serializable payload holding only a gatheringId, and internal, so visible just within its
 * module.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LeaveGatheringRequest(@SerialName("gatheringId") val gatheringId: String)
