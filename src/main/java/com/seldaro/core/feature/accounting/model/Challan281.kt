package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tax payment challan (Challan 281) details.
 */
@Serializable
data class Challan281(
    @SerialName("challanNumber") val challanNumber: String = "",
    @SerialName("challanDate") val challanDate: String = "",
    @SerialName("majorHead") val majorHead: String = "",
    @SerialName("minorHead") val minorHead: String = "",
    @Serializable(with = MoneySerializer::class) @SerialName("amount") val amount: Money = Money.ZERO,
    @SerialName("bankName") val bankName: String = "",
    @SerialName("bsrCode") val bsrCode: String = "",                // Basic Statistical Return code

) : BaseDataClass()
