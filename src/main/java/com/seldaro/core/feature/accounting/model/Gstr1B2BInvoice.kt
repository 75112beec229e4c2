package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.Serializable

/** B2B invoice block */
@Serializable
data class Gstr1B2BInvoice(
    val ctin: String = "",
    val cfs:  String = "",
    val inv:  Gstr1InvoiceDetail = Gstr1InvoiceDetail(),
)
