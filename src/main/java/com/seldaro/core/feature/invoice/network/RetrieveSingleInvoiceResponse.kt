/*
 * Models the reply to a single-invoice retrieval; every field has a default, so JSON that omits
 * any key still decodes, leaving payload null.
 */
package com.seldaro.core.feature.invoice.network

import com.seldaro.core.feature.invoice.model.CustomerInvoice
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveSingleInvoiceResponse(
    @SerialName("status") val status: String = "SUCCESS",
    @SerialName("message") val message: String = "",
    @SerialName("payload") val payload: CustomerInvoice? = null
)
