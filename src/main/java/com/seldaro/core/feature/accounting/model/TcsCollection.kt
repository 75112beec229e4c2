/*
 * Holds one collection record, with the collectee's identity, section, rate, amounts and challan
 * details, as a kotlinx-serializable data class.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys decode to empty strings, 0.0 or Money.ZERO. Money
 * fields go through MoneySerializer, dates stay unparsed strings, and tcsCollected is stored as
 * given rather than computed from rate and amountCollected.
 */
@Serializable
data class TcsCollection(
    @SerialName("collecteePan") val collecteePan: String = "",
    @SerialName("collecteeName") val collecteeName: String = "",
    @SerialName("section") val section: String = "",
    @SerialName("rate") val rate: Double = 0.0,
    @Serializable(with = MoneySerializer::class) @SerialName("amountCollected") val amountCollected: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) @SerialName("tcsCollected") val tcsCollected: Money = Money.ZERO,
    @SerialName("dateOfCollection") val dateOfCollection: String = "",
    @SerialName("challanNumber") val challanNumber: String = "",
    @SerialName("challanDate") val challanDate: String = ""
) : BaseDataClass()
