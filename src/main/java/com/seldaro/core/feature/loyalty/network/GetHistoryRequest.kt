/*
 * Serializable history query: business and customer are required, while the program, type, page
 * and limit fields default to null.
 */
package com.seldaro.core.feature.loyalty.network

import kotlinx.serialization.Serializable

@Serializable
data class GetHistoryRequest(
    val businessId: String,
    val customerId: String,
    val programId: String? = null,
    val type: String? = null,
    val page: Int? = null,
    val limit: Int? = null,
)
