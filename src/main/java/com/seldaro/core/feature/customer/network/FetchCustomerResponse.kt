/*
 * Carries a serializable customer fetch response: several status strings plus a list of customers.
 */
package com.seldaro.core.feature.customer.network

import com.seldaro.core.feature.customer.model.Customer
import kotlinx.serialization.Serializable

/**
 * The defaults let kotlinx.serialization decode a response with missing keys as empty strings or
 * an empty list.
 */
@Serializable
data class FetchCustomerResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val lastSyncDate: String = "",
    val payload: List<Customer> = emptyList(),
)
