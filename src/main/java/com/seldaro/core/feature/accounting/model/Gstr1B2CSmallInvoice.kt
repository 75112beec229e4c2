package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** B2C-Small block: supplies summed per place of supply and rate, not per invoice. */
@Serializable
data class Gstr1B2CSmallInvoice(
    @SerialName("sply_ty") val splyTy: String = "",
    val typ: String = "OE",
    val pos: String = "",
    val rt: Double = 0.0,
    val txval: Double = 0.0,
    val iamt: Double = 0.0,
    val camt: Double = 0.0,
    val samt: Double = 0.0,
    val csamt: Double = 0.0,
)
