/*
 * Describes a serializable request body for fetching transactions, with optional identifier
 * filters and page-based paging.
 */
package com.seldaro.core.feature.transaction.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every identifier defaults to null, so callers set only the filters they need; paging defaults to
 * page 0 with 50 items, and each JSON key equals its property name.
 */
@Serializable
data class RetrieveTransactionRequest(
    @SerialName("transactionId")
    val transactionId: String? = null,
    @SerialName("walletId")
    val walletId: String? = null,
    @SerialName("userId")
    val userId: String? = null,
    @SerialName("customerId")
    val customerId: String? = null,
    @SerialName("businessId")
    val businessId: String? = null,
    @SerialName("orderId")
    val orderId: String? = null,
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50
)
