/*
 * Holds the serializable parameters for a tax-rate lookup: an optional tax type, jurisdiction,
 * category and effective date, each under a fixed serial name.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.TaxType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Omitted fields default to jurisdiction "IN", empty category and date strings, and a null tax
 * type.
 */
@Serializable
data class GetTaxRatesRequest(
    @SerialName("taxType")
    val taxType: TaxType? = null,
    @SerialName("jurisdiction")
    val jurisdiction: String = "IN",
    @SerialName("category")
    val category: String = "",
    @SerialName("effectiveDate")
    val effectiveDate: String = ""
)
