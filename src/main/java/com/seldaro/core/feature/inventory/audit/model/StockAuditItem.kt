/*
 * Holds one audited stock line as an immutable, kotlinx-serializable record; every field has a
 * default, so a payload missing fields still decodes.
 */
package com.seldaro.core.feature.inventory.audit.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * varianceValue is encoded through MoneySerializer, and variance, isCounted and varianceValue are
 * stored values that nothing here derives from the quantities.
 */
@Serializable
data class StockAuditItem(
    val auditId: String = "",
    val inventoryId: String = "",
    val productName: String = "",
    val expectedQuantity: Long = 0,
    /**
     * Defaults to -1, unlike the other quantities, which default to 0.
     */
    val physicalQuantity: Long = -1,
    val variance: Long = 0,
    val isCounted: Boolean = false,
    val countedBy: String = "",
    val countedAt: String = "",
    val notes: String = "",
    val productId: String = "",
    val systemQuantity: Long = 0,
    @Serializable(with = MoneySerializer::class)
    val varianceValue: Money = Money.ZERO,
    val varianceReason: String = "",
) : BaseDataClass()
