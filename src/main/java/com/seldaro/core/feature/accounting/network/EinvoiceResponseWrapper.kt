/*
 * Decodes an e-invoice response envelope with required status, message and event strings and an
 * optional payload.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.EinvoiceResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input without a payload key still decodes, leaving payload null.
 */
@Serializable
data class EinvoiceResponseWrapper(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: EinvoiceResponse? = null
)
