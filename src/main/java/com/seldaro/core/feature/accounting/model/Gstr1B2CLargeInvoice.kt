package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.Serializable

/** B2C-Large invoice block */
@Serializable
data class Gstr1B2CLargeInvoice(
    val cfs:  String = "",
    val inv:  Gstr1InvoiceDetail = Gstr1InvoiceDetail(),
)
