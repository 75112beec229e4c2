package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Per-line tax breakdown. India GST splits taxable amount into CGST+SGST
 * for intra-state supplies, and IGST for inter-state.
 */
@Serializable
data class TaxLineDetail(
    val taxType: TaxType = TaxType.GST,
    val taxRate: Double = 0.0,
    @Serializable(with = MoneySerializer::class) val taxableAmount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val taxAmount: Money = Money.ZERO,
    /** GST only: split between Central + State. */
    val cgstRate: Double = 0.0,
    @Serializable(with = MoneySerializer::class) val cgstAmount: Money = Money.ZERO,
    val sgstRate: Double = 0.0,
    @Serializable(with = MoneySerializer::class) val sgstAmount: Money = Money.ZERO,
    val igstRate: Double = 0.0,
    @Serializable(with = MoneySerializer::class) val igstAmount: Money = Money.ZERO,
    val cessRate: Double = 0.0,
    @Serializable(with = MoneySerializer::class) val cessAmount: Money = Money.ZERO,
    /** HSN for goods, SAC for services. */
    val hsnSacCode: String = "",
    val placeOfSupply: String = "",
    val gstin: String = "",
    val tdsSection: String = "",
    val tdsCertificateNumber: String = ""
) : BaseDataClass()
