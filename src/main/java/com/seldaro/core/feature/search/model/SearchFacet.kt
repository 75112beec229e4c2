/*
 * Serializable model pairing a facet's name and field with its FacetValue entries.
 */
package com.seldaro.core.feature.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes.
 */
@Serializable
data class SearchFacet(
    @SerialName("name")
    val name: String = "",
    @SerialName("field")
    val field: String = "",
    @SerialName("values")
    val values: List<FacetValue> = emptyList(),
)
