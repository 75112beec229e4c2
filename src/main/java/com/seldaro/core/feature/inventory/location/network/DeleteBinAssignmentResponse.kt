/*
 * Kotlinx-serializable reply to deleting a bin assignment, with status and message decoding as
 * empty strings when absent.
 */
package com.seldaro.core.feature.inventory.location.network

import kotlinx.serialization.Serializable

@Serializable
data class DeleteBinAssignmentResponse(
    val status: String = "",
    val message: String = ""
)
