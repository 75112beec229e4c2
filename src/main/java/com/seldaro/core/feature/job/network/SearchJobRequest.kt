/*
 * Carries job search filters serialized under the query, category and city keys; any filter left
 * unset defaults to empty text.
 */
package com.seldaro.core.feature.job.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchJobRequest(
    @SerialName("query") val query: String = "",
    @SerialName("category") val category: String = "",
    @SerialName("city") val city: String = ""
)
