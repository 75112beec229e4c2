/*
 * Carries the data for an e-way bill request as one serializable record: document identity, origin
 * and destination parties with their GSTIN, state, place and pincode, transport details, line
 * items and a total value.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates missing keys, which then become empty
 * strings, an empty item list, 0.0, or "INV" for documentType; each SerialName repeats its
 * property name.
 */
@Serializable
data class EwayBillRequest(
    @SerialName("businessId") val businessId: String = "",
    @SerialName("voucherId") val voucherId: String = "",
    @SerialName("gstin") val gstin: String = "",
    @SerialName("documentType") val documentType: String = "INV",
    @SerialName("documentNumber") val documentNumber: String = "",
    @SerialName("documentDate") val documentDate: String = "",
    @SerialName("fromGstin") val fromGstin: String = "",
    @SerialName("fromState") val fromState: String = "",
    @SerialName("fromPlace") val fromPlace: String = "",
    @SerialName("fromPincode") val fromPincode: String = "",
    @SerialName("toGstin") val toGstin: String = "",
    @SerialName("toState") val toState: String = "",
    @SerialName("toPlace") val toPlace: String = "",
    @SerialName("toPincode") val toPincode: String = "",
    @SerialName("vehicleNumber") val vehicleNumber: String = "",
    @SerialName("transporterId") val transporterId: String = "",
    @SerialName("transporterName") val transporterName: String = "",
    @SerialName("items") val items: List<EwayBillItem> = emptyList(),
    @SerialName("totalValue") val totalValue: Double = 0.0,
) : BaseDataClass()
