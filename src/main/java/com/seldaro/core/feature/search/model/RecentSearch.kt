package com.seldaro.core.feature.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A recent search entry.
 *
 * @property query Search query text
 * @property entityType Entity type that was searched
 * @property timestamp Date/time of the search
 * @property resultCount Number of results returned
 */
@Serializable
data class RecentSearch(
    @SerialName("query")
    val query: String = "",
    @SerialName("entityType")
    val entityType: String = "PRODUCT",
    @SerialName("timestamp")
    val timestamp: String = "",
    @SerialName("resultCount")
    val resultCount: Int = 0
)
