/*
 * Models the status and message of a subcategory-deletion reply.
 */
package com.seldaro.core.feature.inventory.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The defaults let decoding succeed when either key is absent.
 */
@Serializable
data class DeleteSubCategoryResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = ""
)
