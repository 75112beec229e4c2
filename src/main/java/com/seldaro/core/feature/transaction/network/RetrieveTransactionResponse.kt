package com.seldaro.core.feature.transaction.network

import com.seldaro.core.feature.transaction.model.Transaction
import kotlinx.serialization.Serializable

/**
 * The list answer of retrieve, search and paginate; payload stays null when absent, distinct from
 * an empty list.
 */
@Serializable
data class RetrieveTransactionResponse(
    val status: String = "",
    val message: String = "",
    val payload: List<Transaction>? = null
)
