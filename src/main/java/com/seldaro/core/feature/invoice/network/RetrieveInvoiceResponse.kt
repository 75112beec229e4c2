/*
 * Describes the serializable response body carrying a list of customer invoices, along with
 * message, status and event text.
 */
package com.seldaro.core.feature.invoice.network

import com.seldaro.core.feature.invoice.model.CustomerInvoice
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing JSON keys decode to their defaults, so an absent status reads as "SUCCESS".
 */
@Serializable
data class RetrieveInvoiceResponse (
    @SerialName("message")
    val message : String = "",
    @SerialName("status")
    val status : String = "SUCCESS",
    @SerialName("event")
    val event : String = "",
    @SerialName("payload")
    val payload : List<CustomerInvoice> = listOf()
)
