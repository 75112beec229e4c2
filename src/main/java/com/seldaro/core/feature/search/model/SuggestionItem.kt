package com.seldaro.core.feature.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One autocomplete suggestion: the text to show and the entity it leads to.
 */
@Serializable
data class SuggestionItem(
    @SerialName("text")
    val text: String = "",
    @SerialName("entityType")
    val entityType: String = "PRODUCT",
    @SerialName("entityId")
    val entityId: String = "",
)
