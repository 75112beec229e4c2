/*
 * Holds the shift-deletion reply that IShiftNetwork.deleteAsync returns on success.
 */
package com.seldaro.core.feature.attendance.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let a reply missing either key still decode.
 */
@Serializable
data class DeleteShiftResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String? = null,
)
