/*
 * Envelope of a transaction update; payload holds the transaction and is null when absent.
 */
package com.seldaro.core.feature.transaction.network

import com.seldaro.core.feature.transaction.model.Transaction
import kotlinx.serialization.Serializable

@Serializable
data class UpdateTransactionResponse(
    val status: String = "",
    val message: String = "",
    val payload: Transaction? = null
)
