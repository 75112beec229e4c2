/*
 * Same shape as DeleteProductVariantRequest: one id string serialized under key "id".
 */
package com.seldaro.core.feature.variant.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteVariantGroupRequest(
    @SerialName("id")
    val id: String = ""
)
