/*
 * Holds a decoded carry-forward reply: status text, an event, a created-balance count and errors.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

/**
 * JSON without openingBalancesCreated or errors still decodes, as 0 and an empty list.
 */
@Serializable
data class CarryForwardResponse(
    val status: String,
    val message: String,
    val event: String,
    val openingBalancesCreated: Int = 0,
    val errors: List<String> = emptyList()
)
