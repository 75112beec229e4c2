package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.Voucher
import kotlinx.serialization.Serializable

/// Server response to reversing a posted voucher.
@Serializable
data class ReverseVoucherResponse(
    val status: String,
    val message: String,
    val event: String,
    /// The reversed voucher, if the server returned one.
    val payload: Voucher? = null,
    /// The id of the reversal voucher; empty when absent.
    val reversalVoucherId: String = ""
)
