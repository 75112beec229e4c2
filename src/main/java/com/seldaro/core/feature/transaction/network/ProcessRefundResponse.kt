/*
 * Decoded refund reply with status, message and an optional transaction.
 */
package com.seldaro.core.feature.transaction.network

import com.seldaro.core.feature.transaction.model.Transaction
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when any key is missing.
 */
@Serializable
data class ProcessRefundResponse(
    val status: String = "",
    val message: String = "",
    val payload: Transaction? = null
)
