/*
 * Status, message and event strings of a delete reply, each empty when absent.
 */
package com.seldaro.core.feature.customer.network

import kotlinx.serialization.Serializable

@Serializable
data class DeleteCustomerResponse(
    val status: String = "",
    val message: String = "",
    val event: String = ""
)
