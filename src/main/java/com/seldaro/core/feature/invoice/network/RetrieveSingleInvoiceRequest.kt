/*
 * Serializable request body naming one invoice by its required Long invoiceId.
 */
package com.seldaro.core.feature.invoice.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveSingleInvoiceRequest (
    @SerialName("invoiceId")
    val invoiceId : Long
)
