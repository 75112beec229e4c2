/*
 * Models the JSON reply to a customer update. Every field has a default, so missing keys decode to
 * empty strings or a null customer.
 */
package com.seldaro.core.feature.customer.network

import com.seldaro.core.feature.customer.model.Customer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateCustomerResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: Customer? = null
)
