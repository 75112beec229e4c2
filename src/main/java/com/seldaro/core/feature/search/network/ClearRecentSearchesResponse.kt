/*
 * Serializable response with status and message strings; each defaults to empty, so JSON lacking
 * those keys still decodes.
 */
package com.seldaro.core.feature.search.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClearRecentSearchesResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = ""
)
