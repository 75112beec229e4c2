/*
 * Decodes a network reply carrying status, message and event strings plus an optional voucher.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.Voucher
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three strings are required when decoding, while a missing "payload" key leaves payload null.
 */
@Serializable
data class VoucherResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: Voucher? = null
)
