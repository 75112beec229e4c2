/*
 * Serializable request body with one business id, encoded under the JSON key businessId.
 */
package com.seldaro.core.feature.catalog.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveCatalogRequest(
    @SerialName("businessId")
    val businessId: String = ""
)
