package com.seldaro.core.feature.transaction.network

import com.seldaro.core.feature.transaction.model.TransactionStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The transaction to change and the fields to set; a null field is left as it is.
 */
@Serializable
data class UpdateTransactionRequest(
    @SerialName("transactionId")
    val transactionId: String,
    @SerialName("status")
    val status: TransactionStatus? = null,
    @SerialName("description")
    val description: String? = null
)
