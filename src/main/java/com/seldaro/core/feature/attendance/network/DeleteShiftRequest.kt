/*
 * Serializable body naming the shift to delete and who deletes it; neither field has a default.
 */
package com.seldaro.core.feature.attendance.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteShiftRequest(
    @SerialName("shiftId")
    val shiftId: String,
    @SerialName("deletedBy")
    val deletedBy: String
)
