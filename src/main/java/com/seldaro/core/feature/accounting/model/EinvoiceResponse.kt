package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.Serializable

/**
 * The registration of an e-invoice: its IRN, acknowledgement and signed QR code. status reads
 * "CANCELLED" once the e-invoice is cancelled.
 */
@Serializable
data class EinvoiceResponse(
    val voucherId: String = "",
    val irn: String = "",
    val ackNo: String = "",
    val ackDate: String = "",
    val signedQrCode: String = "",
    val status: String = "ACTIVE",
    val cancelledAt: String? = null,
)
