/*
 * Holds one purchase order as a serializable data record whose every field has a default, so an
 * instance can be built empty or decoded from input that omits fields. The total is written and
 * read through MoneySerializer, and status is a plain string that starts as draft.
 */
package com.seldaro.core.feature.inventory.purchaseorder.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

// ── Purchase Order Domain Models ─────────────────────────────────────────────

@Serializable
data class PurchaseOrder(
    val businessId: String = "",
    val supplierId: String = "",
    val poNumber: String = "",
    val status: String = STATUS_DRAFT,
    val notes: String = "",
    @Serializable(with = MoneySerializer::class)
    val totalAmount: Money = Money.ZERO,
    val sentAt: String = "",
    val expectedDeliveryDate: String = "",
    val receivedAt: String = "",
    val cancelledAt: String = "",
    val cancelReason: String = "",
    val storeId: String = "",
    val supplierName: String = "",
    val orderDate: Long = 0L,
    val expectedDate: Long = 0L,
    val receivedDate: Long = 0L,
    val totalItems: Int = 0,
    val itemsReceived: Int = 0,
    val currencyCode: String = "INR"
) : BaseDataClass() {
    /**
     * Status values are plain strings, and nothing in this class limits status to them, so code
     * should compare against these constants rather than literals.
     */
    companion object {
        const val STATUS_DRAFT               = "DRAFT"
        const val STATUS_SENT                = "SENT"
        const val STATUS_PARTIALLY_RECEIVED  = "PARTIALLY_RECEIVED"
        const val STATUS_RECEIVED            = "RECEIVED"
        const val STATUS_CANCELLED           = "CANCELLED"
    }
}
