/*
 * Models the reply to a search suggestions request, with a status, a message and an optional
 * payload.
 */
package com.seldaro.core.feature.search.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so any key missing from the JSON decodes to an empty string or a null
 * payload.
 */
@Serializable
data class SearchSuggestionsResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: SearchSuggestionsPayload? = null
)
