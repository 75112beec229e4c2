/*
 * Holds a decoded status and message; each defaults to empty, so an absent key still decodes.
 */
package com.seldaro.core.feature.business.connection.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BusinessConnectionActionResponse(
    @SerialName("status") val status: String = "",
    @SerialName("message") val message: String = ""
)
