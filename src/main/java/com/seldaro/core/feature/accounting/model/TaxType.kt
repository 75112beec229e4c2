/*
 * Enumerates statutory tax kinds; each entry's code equals its serial name and its constant name.
 */
package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kind of statutory tax. */
@Serializable
enum class TaxType(@SerialName("taxType") val code: String) {
    /**
     * Explicit serial names fix the encoded text, so renaming a constant leaves serialized data
     * readable.
     */
    @SerialName("GST")        GST("GST"),
    @SerialName("TDS")        TDS("TDS"),
    @SerialName("TCS")        TCS("TCS"),
    @SerialName("VAT")        VAT("VAT"),
    @SerialName("SALES_TAX")  SALES_TAX("SALES_TAX"),
    @SerialName("CUSTOM_DUTY") CUSTOM_DUTY("CUSTOM_DUTY"),
    @SerialName("EXCISE")     EXCISE("EXCISE"),
    @SerialName("SERVICE_TAX") SERVICE_TAX("SERVICE_TAX"),
}
