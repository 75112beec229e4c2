/*
 * Server reply to creating a color, decoded with kotlinx.serialization; defaults let a missing
 * status, message or payload still decode, leaving payload null.
 */
package com.seldaro.core.feature.inventory.color.network

import com.seldaro.core.feature.inventory.color.model.ProductColor
import kotlinx.serialization.Serializable

@Serializable
data class CreateColorResponse(
    val status: String = "",
    val message: String = "",
    val payload: ProductColor? = null
)
