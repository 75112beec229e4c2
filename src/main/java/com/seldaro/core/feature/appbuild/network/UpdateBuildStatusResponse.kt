/*
 * Holds the server's reply to a status update; missing keys decode to empty strings.
 */
package com.seldaro.core.feature.appbuild.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateBuildStatusResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
)
