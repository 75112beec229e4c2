/*
 * Serializable network request that carries a single business identifier.
 */
package com.seldaro.core.feature.inventory.model.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveProductModelRequest(
    val businessId: String = "",
)
