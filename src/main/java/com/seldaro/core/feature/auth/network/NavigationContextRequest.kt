/*
 * Serializable request body carrying only the user id, keyed in JSON as userId.
 */
package com.seldaro.core.feature.auth.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NavigationContextRequest(
    @SerialName("userId")
    val userId: String
)
