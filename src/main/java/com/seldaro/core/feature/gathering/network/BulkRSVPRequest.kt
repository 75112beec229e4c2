/*
 * Serializable request body pairing one gathering id with a list of SingleEventRSVP responses.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BulkRSVPRequest(
    @SerialName("gatheringId")
    val gatheringId: String,
    @SerialName("responses")
    val responses: List<SingleEventRSVP>
)
