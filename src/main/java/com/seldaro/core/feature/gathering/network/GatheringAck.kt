/*
 * Serializable reply with a status and an optional message; missing fields decode as an empty
 * status and a null message.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.Serializable

@Serializable
data class GatheringAck(
    val status : String = "",
    val message : String? = null
)
