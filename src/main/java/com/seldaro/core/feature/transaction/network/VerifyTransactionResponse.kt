package com.seldaro.core.feature.transaction.network

import com.seldaro.core.feature.transaction.model.Transaction
import kotlinx.serialization.Serializable

/**
 * The outcome of a verification: the envelope's status and message, and the transaction found
 * ([data] is null when none was).
 */
@Serializable
data class VerifyTransactionResponse(
    val status: String = "",
    val message: String = "",
    val data: Transaction? = null
)
