package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.Serializable

/**
 * One rate line of a GSTR-1 invoice or note; property names are the serialized field names
 * (rate, taxable value, then IGST, CGST, SGST and cess amounts).
 */
@Serializable
data class Gstr1Item(
    val num: Int = 0,
    val rt: Double = 0.0,
    val txval: Double = 0.0,
    val iamt: Double = 0.0,
    val camt: Double = 0.0,
    val samt: Double = 0.0,
    val csamt: Double = 0.0,
)
