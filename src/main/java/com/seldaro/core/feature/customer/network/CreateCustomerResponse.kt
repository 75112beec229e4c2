/*
 * Decoded create-customer reply; absent keys default to empty strings and a null customer payload.
 */
package com.seldaro.core.feature.customer.network

import com.seldaro.core.feature.customer.model.Customer
import kotlinx.serialization.Serializable

@Serializable
data class CreateCustomerResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: Customer? = null
)
