/*
 * Holds serializable stock title and action labels; any field missing from decoded input keeps its
 * English default.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.Serializable

@Serializable
data class StockLocalization(
    val stocksTitle: String = "Stocks",
    val stockCreate: String = "Create Stock",
    val stockUpdate: String = "Update Stock",
)
