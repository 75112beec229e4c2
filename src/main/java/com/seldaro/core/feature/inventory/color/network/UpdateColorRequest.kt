package com.seldaro.core.feature.inventory.color.network

import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so decoding tolerates missing keys.
 */
@Serializable
data class UpdateColorRequest(
    val name: String = "",
    val id: String = "",
    val code: String = "",
    val hex: String = "",
    val description: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val userId: String = ""
)
