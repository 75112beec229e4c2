/*
 * Serializable body holding one string id under JSON key "id", empty by default.
 */
package com.seldaro.core.feature.product.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteProductPriceRequest(
    @SerialName("id")
    val id: String = ""
)
