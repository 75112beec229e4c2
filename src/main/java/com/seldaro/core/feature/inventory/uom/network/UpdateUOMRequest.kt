/*
 * Serializable update payload for a UOM; each of its six fields defaults to an empty string.
 */
package com.seldaro.core.feature.inventory.uom.network

import kotlinx.serialization.Serializable

@Serializable
data class UpdateUOMRequest(
    val name: String = "",
    val id: String = "",
    val description: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val userId: String = ""
)
