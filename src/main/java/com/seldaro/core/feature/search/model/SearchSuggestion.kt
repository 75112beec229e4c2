/*
 * Holds one search-suggestion payload for a business and query, bundling suggestion items, recent
 * searches and popular search strings; absent keys decode to the empty defaults.
 */
package com.seldaro.core.feature.search.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each wire key is pinned by SerialName, so renaming a property does not change the serialized
 * field name.
 */
@Serializable
data class SearchSuggestion(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("query")
    val query: String = "",
    @SerialName("suggestions")
    val suggestions: List<SuggestionItem> = emptyList(),
    @SerialName("recentSearches")
    val recentSearches: List<RecentSearch> = emptyList(),
    @SerialName("popularSearches")
    val popularSearches: List<String> = emptyList()
) : BaseDataClass()
