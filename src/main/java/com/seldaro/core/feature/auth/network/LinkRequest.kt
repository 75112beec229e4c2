/*
 * Serializable body pairing a userId with AuthCredentials; neither field has a default, so
 * decoding fails if either key is missing.
 */
package com.seldaro.core.feature.auth.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable data class LinkRequest(
    @SerialName("userId")
    val userId: String,
    @SerialName("credentials")
    val credentials: AuthCredentials
)
