package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.Serializable

/** One goods line of an e-way bill; amounts are Double as in EwayBillRequest. */
@Serializable
data class EwayBillItem(
    val productName: String = "",
    val hsnCode: String = "",
    val quantity: Double = 0.0,
    val unit: String = "",
    val taxableAmount: Double = 0.0,
    val cgstRate: Double = 0.0,
    val sgstRate: Double = 0.0,
    val igstRate: Double = 0.0,
)
