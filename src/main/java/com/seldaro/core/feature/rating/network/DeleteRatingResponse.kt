/*
 * Decodes a status and message pair; either field missing from the payload becomes an empty
 * string.
 */
package com.seldaro.core.feature.rating.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteRatingResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = ""
)
