/*
 * Carries one keyed money amount of an accounting forecast; both fields have defaults, so input
 * missing either still decodes.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountingForecastDataPoint(
    @SerialName("key") val key: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("value") val value: Money = Money.ZERO
) : BaseDataClass()
