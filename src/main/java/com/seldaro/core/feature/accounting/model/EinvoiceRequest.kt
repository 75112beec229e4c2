/*
 * Holds one e-invoice request as a kotlinx-serializable payload: a voucher's document header
 * fields, its line items and two totals, each mapped to a JSON key equal to its property name.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input decode to blank strings, zero
 * totals, an empty item list, or the literals "INV" and "N".
 */
@Serializable
data class EinvoiceRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("voucherId")
    val voucherId: String = "",
    @SerialName("gstin")
    val gstin: String = "",
    @SerialName("documentType")
    val documentType: String = "INV",
    @SerialName("documentNumber")
    val documentNumber: String = "",
    @SerialName("documentDate")
    val documentDate: String = "",
    @SerialName("placeOfSupply")
    val placeOfSupply: String = "",
    @SerialName("reverseCharge")
    val reverseCharge: String = "N",
    @SerialName("items")
    val items: List<EinvoiceItem> = emptyList(),
    @SerialName("totalValue")
    val totalValue: Double = 0.0,
    @SerialName("totalTax")
    val totalTax: Double = 0.0
) : BaseDataClass()
