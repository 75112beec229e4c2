/*
 * Serializable request body that carries one identifier, encoded under the JSON key "id".
 */
package com.seldaro.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IdRequest(
    @SerialName("id")
    val id: String
)
