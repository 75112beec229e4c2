/*
 * Serializable request body that carries one business identifier, encoded under the JSON key
 * "businessId".
 */
package com.seldaro.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BusinessIdRequest(
    @SerialName("businessId")
    val businessId: String
)
