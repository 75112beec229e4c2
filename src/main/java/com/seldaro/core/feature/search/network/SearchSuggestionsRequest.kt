/*
 * Describes the body of a search suggestions request, which kotlinx.serialization writes under the
 * JSON keys named in the annotations.
 */
package com.seldaro.core.feature.search.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only businessId must be given; the other fields default to an empty query, entity type PRODUCT
 * and a limit of 10.
 */
@Serializable
data class SearchSuggestionsRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("query")
    val query: String = "",
    @SerialName("entityType")
    val entityType: String = "PRODUCT",
    @SerialName("limit")
    val limit: Int = 10
)
