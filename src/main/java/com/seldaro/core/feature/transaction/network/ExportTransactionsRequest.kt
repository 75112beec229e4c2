package com.seldaro.core.feature.transaction.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which transactions to export: every filter defaults to null, so an empty request exports all.
 */
@Serializable
data class ExportTransactionsRequest(
    @SerialName("businessId")
    val businessId: String? = null,
    @SerialName("walletId")
    val walletId: String? = null,
    @SerialName("userId")
    val userId: String? = null
)
