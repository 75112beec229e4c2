package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.Serializable

/**
 * The generated e-way bill: its number and validity. status reads "CANCELLED" once the bill is
 * cancelled.
 */
@Serializable
data class EwayBillResponse(
    val voucherId: String = "",
    val ewayBillNo: String = "",
    val ewayBillDate: String = "",
    val validUpto: String = "",
    val status: String = "ACTIVE",
    val cancelledAt: String? = null,
)
