/*
 * Serializable reply holding status, message and raw JSON data; keys missing from the input decode
 * to the empty defaults.
 */
package com.seldaro.core.feature.productCategory.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FindProductCategoryResponse(
    val status: String = "",
    val message: String = "",
    val data: JsonElement? = null,
)
