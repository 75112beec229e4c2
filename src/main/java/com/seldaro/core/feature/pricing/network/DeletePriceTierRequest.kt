/*
 * Serializable request body naming, by ID, the price tier to delete.
 */
package com.seldaro.core.feature.pricing.network

import kotlinx.serialization.Serializable

@Serializable
data class DeletePriceTierRequest(
    val id: String = ""
)
