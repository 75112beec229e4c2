package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * GSTR-3B summary return for a filing period; like Gstr1Return, status starts as "DRAFT" while
 * filedAt and acknowledgmentNumber stay null until filing.
 */
@Serializable
data class Gstr3bReturn(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("fiscalPeriodId")
    val fiscalPeriodId: String = "",
    @SerialName("gstin")
    val gstin: String = "",
    @SerialName("fp")
    val fp: String = "",
    @SerialName("outwardTaxableValue")
    val outwardTaxableValue: Double = 0.0,
    @SerialName("outwardTax")
    val outwardTax: Double = 0.0,
    @SerialName("inwardSupplies")
    val inwardSupplies: Gstr3bInwardSupplies = Gstr3bInwardSupplies(),
    @SerialName("itcAvailable")
    val itcAvailable: Double = 0.0,
    @SerialName("exemptNilNonGst")
    val exemptNilNonGst: Gstr3bExemptNilNonGst = Gstr3bExemptNilNonGst(),
    @SerialName("status")
    val status: String = "DRAFT",
    @SerialName("generatedAt")
    val generatedAt: String = "",
    @SerialName("filedAt")
    val filedAt: String? = null,
    @SerialName("acknowledgmentNumber")
    val acknowledgmentNumber: String? = null
) : BaseDataClass()
