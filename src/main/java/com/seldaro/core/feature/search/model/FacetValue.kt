package com.seldaro.core.feature.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A facet value with occurrence count.
 *
 * @property value Facet value string
 * @property count Number of items with this value
 */
@Serializable
data class FacetValue(
    @SerialName("value")
    val value: String = "",
    @SerialName("count")
    val count: Int = 0
)
