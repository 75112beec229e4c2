/*
 * Serializable request body pairing an id with its businessId, each under the JSON key that its
 * SerialName gives.
 */
package com.seldaro.core.feature.integration.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteIntegrationConfigRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
)
