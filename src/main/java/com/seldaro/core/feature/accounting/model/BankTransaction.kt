/*
 * Defines one serializable bank statement entry whose Money fields go through MoneySerializer,
 * with every property defaulted so a bare instance can be built.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * The defaults let deserialization skip any field: type falls back to "CREDIT", and rawData holds
 * loose string pairs.
 */
@Serializable
data class BankTransaction(
    val date: String = "",
    @Serializable(with = MoneySerializer::class) val amount: Money = Money.ZERO,
    val type: String = "CREDIT",
    val narration: String = "",
    val reference: String = "",
    val chequeNumber: String = "",        // Cheque number if applicable
    @Serializable(with = MoneySerializer::class) val balance: Money = Money.ZERO,
    val rawData: Map<String, String> = emptyMap()
) : BaseDataClass() {

}
