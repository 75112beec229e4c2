/*
 * Holds one store's stock-count session as a serializable record: its status, who conducted it,
 * item and variance counters, and a Money total written through MoneySerializer. Every field has a
 * default, so a bare instance starts in draft status with zero counts.
 */
package com.seldaro.core.feature.inventory.audit.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Stock audit / physical inventory counting session for a specific store.
 */
@Serializable
public data class StockAudit(
    val businessId: String = "",
    val storeId: String = "",
    val status: String = STATUS_DRAFT,
    val conductedBy: String = "",
    val completedAt: String = "",
    val totalItems: Int = 0,
    val totalVariance: Long = 0L,
    val itemsWithVariance: Int = 0,
    val notes: String = "",
    val startedAt: Long = 0L,
    val itemsCounted: Int = 0,
    val varianceCount: Int = 0,
    @Serializable(with = MoneySerializer::class)
    val totalVarianceValue: Money = Money.ZERO,
) : BaseDataClass() {
    /**
     * Status values for the status field, which is a plain String.
     */
    companion object {
        /**
         * Default status for a new instance.
         */
        const val STATUS_DRAFT = "DRAFT"
        const val STATUS_IN_PROGRESS = "IN_PROGRESS"
        const val STATUS_COMPLETED = "COMPLETED"
    }
}
