/*
 * Request body serialized by kotlinx.serialization that sends one product ID under the key
 * productId.
 */
package com.seldaro.core.feature.inventory.location.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveBinAssignmentsByProductRequest(
    @SerialName("productId")
    val productId: String = ""
)
