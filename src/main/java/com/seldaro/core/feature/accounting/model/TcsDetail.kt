/*
 * Holds one serializable collection record. It carries a section, rate and threshold, two Money
 * amounts written through MoneySerializer, and collectee, collection-date and challan text fields.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization fills absent keys with empty strings, 0.0
 * or Money.ZERO. Dates stay as plain strings, so no format is checked here.
 */
@Serializable
data class TcsDetail(
    @SerialName("section") val section: String = "",
    @SerialName("rate") val rate: Double = 0.0,
    @SerialName("threshold") val threshold: Double = 0.0,
    @Serializable(with = MoneySerializer::class) @SerialName("amountCollected") val amountCollected: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) @SerialName("tcsCollected") val tcsCollected: Money = Money.ZERO,
    @SerialName("collecteePan") val collecteePan: String = "",
    @SerialName("collecteeName") val collecteeName: String = "",
    @SerialName("dateOfCollection") val dateOfCollection: String = "",
    @SerialName("challanNumber") val challanNumber: String = "",
    @SerialName("challanDate") val challanDate: String = ""
) : BaseDataClass()
