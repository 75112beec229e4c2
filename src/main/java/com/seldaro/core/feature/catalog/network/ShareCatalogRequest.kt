/*
 * Serializable request body pairing an id with a business id, encoded under the JSON keys id and
 * businessId.
 */
package com.seldaro.core.feature.catalog.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShareCatalogRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("businessId")
    val businessId: String = ""
)
