/*
 * Serializable reply to creating a customer invoice; fields absent from the input decode to status
 * SUCCESS, an empty message and a null payload.
 */
package com.seldaro.core.feature.invoice.network

import com.seldaro.core.feature.invoice.model.CustomerInvoice
import kotlinx.serialization.Serializable

@Serializable
data class CreateCustomerInvoiceResponse(
    val status: String = "SUCCESS",
    val message: String = "",
    val payload: CustomerInvoice? = null
)
