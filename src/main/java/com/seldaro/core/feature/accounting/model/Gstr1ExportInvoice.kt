/*
 * Holds one serializable export invoice row that nests an invoice detail and a shipping bill.
 * Every field has a default, so keys missing from the input decode to those defaults.
 */
package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Gstr1ExportInvoice(
    val inv: Gstr1InvoiceDetail = Gstr1InvoiceDetail(),
    @SerialName("exp_ty") val expTy: String = "",
    @SerialName("port_code") val portCode: String = "",
    @SerialName("shipping_bill") val shippingBill: Gstr1ShippingBill = Gstr1ShippingBill()
)
