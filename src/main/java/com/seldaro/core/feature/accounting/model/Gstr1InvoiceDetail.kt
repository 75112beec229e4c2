package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.Serializable

/** Invoice entry of a GSTR-1 return; property names are the serialized field names. */
@Serializable
data class Gstr1InvoiceDetail(
    val inum  : String = "",
    val idt   : String = "",
    val `val` : Double = 0.0,
    val pos   : String = "",
    val rchrg : String = "N",
    val etin  : String? = null,
    val itms  : List<Gstr1Item> = emptyList()
)
