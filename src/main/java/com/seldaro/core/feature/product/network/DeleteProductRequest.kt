/*
 * Serializable body with one string id, sent as JSON key "id".
 */
package com.seldaro.core.feature.product.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteProductRequest(
    @SerialName("id")
    val id: String = ""
)
