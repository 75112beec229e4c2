/*
 * Holds a tax-rate update as a serializable payload whose JSON keys are fixed by SerialName, so
 * renaming properties leaves the wire format unchanged.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.TaxType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, absent component rates become null and absent effectiveTo takes its default; the
 * other six fields have no default, so a missing one fails decoding.
 */
@Serializable
data class UpdateTaxRateRequest(
    @SerialName("id") val id: String,
    @SerialName("taxType") val taxType: TaxType,
    @SerialName("jurisdiction") val jurisdiction: String,
    @SerialName("category") val category: String,
    @SerialName("rate") val rate: Double,
    @SerialName("cgstRate") val cgstRate: Double? = null,
    @SerialName("sgstRate") val sgstRate: Double? = null,
    @SerialName("igstRate") val igstRate: Double? = null,
    @SerialName("cessRate") val cessRate: Double? = null,
    @SerialName("effectiveFrom") val effectiveFrom: String,
    @SerialName("effectiveTo") val effectiveTo: String = "",
)
