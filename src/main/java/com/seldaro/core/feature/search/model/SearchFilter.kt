/*
 * Serializable filter condition naming a field and an operator string, and carrying both a single
 * value and a value list.
 */
package com.seldaro.core.feature.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to defaults, and a missing operator becomes EQUALS.
 */
@Serializable
data class SearchFilter(
    @SerialName("field")
    val field: String = "",
    @SerialName("operator")
    val operator: String = "EQUALS",
    @SerialName("value")
    val value: String = "",
    @SerialName("values")
    val values: List<String> = emptyList(),
)
