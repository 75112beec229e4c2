package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.Serializable

/** One line of an e-invoice; amounts are Double as in EinvoiceRequest. */
@Serializable
data class EinvoiceItem(
    val slNo: String = "",
    val description: String = "",
    val hsnCode: String = "",
    val quantity: Double = 0.0,
    val unit: String = "",
    val unitPrice: Double = 0.0,
    val taxableValue: Double = 0.0,
    val gstRate: Double = 0.0,
    val igstAmount: Double = 0.0,
    val cgstAmount: Double = 0.0,
    val sgstAmount: Double = 0.0,
    val totalValue: Double = 0.0,
)
