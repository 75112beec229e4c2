/*
 * Holds one search request as a serializable value: free text and entity type, generic filters,
 * sort order, paging, and dedicated price, category, brand, stock, sale and rating filters.
 */
package com.seldaro.core.feature.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode a payload that omits any key;
 * an empty JSON object yields page 1, limit 20, entityType PRODUCT and sortBy RELEVANCE.
 */
@Serializable
data class SearchQuery(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("query")
    val query: String = "",
    @SerialName("entityType")
    val entityType: String = "PRODUCT",
    @SerialName("filters")
    val filters: List<SearchFilter> = emptyList(),
    @SerialName("sortBy")
    val sortBy: String = "RELEVANCE",
    @SerialName("page")
    val page: Int = 1,
    @SerialName("limit")
    val limit: Int = 20,
    // Specific filters
    @SerialName("priceMin")
    val priceMin: Double = 0.0,
    @SerialName("priceMax")
    val priceMax: Double = 0.0,
    @SerialName("categoryIds")
    val categoryIds: List<String> = emptyList(),
    @SerialName("brandIds")
    val brandIds: List<String> = emptyList(),
    @SerialName("inStockOnly")
    val inStockOnly: Boolean = false,
    @SerialName("onSaleOnly")
    val onSaleOnly: Boolean = false,
    @SerialName("rating")
    val rating: Double = 0.0
)
