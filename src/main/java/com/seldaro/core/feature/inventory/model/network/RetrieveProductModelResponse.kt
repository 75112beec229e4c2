/*
 * Serializable network response that pairs a status and message with a list of ProductModel
 * entries.
 */
package com.seldaro.core.feature.inventory.model.network

import com.seldaro.core.feature.inventory.model.model.ProductModel
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload missing any key still decodes.
 */
@Serializable
data class RetrieveProductModelResponse(
    val status : String = "",
    val message : String =  "",
    val payload: List<ProductModel> = emptyList(),
)
