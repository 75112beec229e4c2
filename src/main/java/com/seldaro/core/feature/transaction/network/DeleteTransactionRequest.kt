package com.seldaro.core.feature.transaction.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body for deleting the transaction [transactionId]. */
@Serializable
data class DeleteTransactionRequest(
    @SerialName("transactionId")
    val transactionId: String
)
