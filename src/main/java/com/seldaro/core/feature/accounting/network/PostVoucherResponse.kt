/*
 * Holds a serialized reply of status, message and event text, with an optional Voucher payload.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.Voucher
import kotlinx.serialization.Serializable

/**
 * Payload defaults to null, so input without it still decodes.
 */
@Serializable
data class PostVoucherResponse(
    val status: String,
    val message: String,
    val event: String,
    val payload: Voucher? = null
)
