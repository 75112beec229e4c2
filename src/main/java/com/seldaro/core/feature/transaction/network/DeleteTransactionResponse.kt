/*
 * Models the JSON reply to deleting a transaction as a status string and a message string.
 */
package com.seldaro.core.feature.transaction.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The defaults let decoding succeed when either key is missing from the JSON.
 */
@Serializable
data class DeleteTransactionResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = ""
)
