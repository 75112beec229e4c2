/*
 * Holds a response made of status and message strings and an optional BinAssignment payload. When
 * decoding, absent keys fall back to empty strings or null rather than failing.
 */
package com.seldaro.core.feature.inventory.location.network

import com.seldaro.core.feature.inventory.location.model.BinAssignment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateBinAssignmentResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: BinAssignment? = null
)
