/*
 * Serializable request body for creating a tag; every field defaults to an empty string, so absent
 * keys still decode.
 */
package com.seldaro.core.feature.inventory.tag.network

import kotlinx.serialization.Serializable

@Serializable
data class CreateTagRequest(
    val name: String = "",
    val description: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val userId: String = ""
)
