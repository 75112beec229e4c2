/*
 * Serializable payload for changing the seating whose id it carries.
 */
package com.seldaro.core.feature.gathering.feature.seating.network

import com.seldaro.core.feature.gathering.feature.seating.model.Table
import kotlinx.serialization.Serializable

/**
 * Only id is required; name, tables and notes default to null when a caller omits them.
 */
@Serializable
data class UpdateSeatingRequest(
    val id: String,
    val name: String? = null,
    val tables: List<Table>? = null,
    val notes: String? = null
)
