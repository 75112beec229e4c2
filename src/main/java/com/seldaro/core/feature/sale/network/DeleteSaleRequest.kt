/*
 * Serializable request naming, by id, the sale to delete.
 */
package com.seldaro.core.feature.sale.network

import kotlinx.serialization.Serializable

@Serializable
data class DeleteSaleRequest(
    val id: String = "",
)
