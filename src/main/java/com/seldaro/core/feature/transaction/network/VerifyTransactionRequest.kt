package com.seldaro.core.feature.transaction.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body for verifying the transaction [transactionId]. */
@Serializable
data class VerifyTransactionRequest(
    @SerialName("transactionId")
    val transactionId: String
)
