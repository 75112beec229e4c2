/*
 * Request body linking a user to a business and an optional store, serialized under fixed JSON key
 * names.
 */
package com.seldaro.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers may leave out storeId, since the constructor supplies a default.
 */
@Serializable
data class UserBusinessStoreRequest(
    @SerialName("userId") val userId: String,
    @SerialName("businessId") val businessId: String,
    @SerialName("storeId") val storeId: String = ""
)
