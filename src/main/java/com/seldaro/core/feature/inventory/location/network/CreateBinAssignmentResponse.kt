/*
 * Serializable reply to a bin-assignment creation, carrying status and message strings and an
 * optional BinAssignment payload.
 */
package com.seldaro.core.feature.inventory.location.network

import com.seldaro.core.feature.inventory.location.model.BinAssignment
import kotlinx.serialization.Serializable

@Serializable
data class CreateBinAssignmentResponse(
    val status: String = "",
    val message: String = "",
    val payload: BinAssignment? = null
)
