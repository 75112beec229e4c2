/*
 * Serializable request body that pairs a user ID with a business ID, under the JSON field names
 * userId and businessId.
 */
package com.seldaro.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserBusinessRequest(
    @SerialName("userId")
    val userId: String,
    @SerialName("businessId")
    val businessId: String,
)
