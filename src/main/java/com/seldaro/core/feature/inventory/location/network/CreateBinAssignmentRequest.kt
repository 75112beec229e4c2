/*
 * Serializable request body linking product inventory to a location with a quantity; all fields
 * have defaults.
 */
package com.seldaro.core.feature.inventory.location.network

import kotlinx.serialization.Serializable

@Serializable
data class CreateBinAssignmentRequest(
    val locationId: String = "",
    val productId: String = "",
    val inventoryId: String = "",
    val quantity: Long = 0L,
    val isPrimary: Int = 0
)
