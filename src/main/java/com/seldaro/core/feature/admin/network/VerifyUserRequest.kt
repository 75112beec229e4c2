/*
 * Serializable payload holding a user id, an optional status and a verified flag; absent fields
 * decode as null and false.
 */
package com.seldaro.core.feature.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyUserRequest(
    @SerialName("userId")
    val userId: String,
    @SerialName("status")
    val status: String? = null,
    @SerialName("verified")
    val verified: Boolean = false
)
