/*
 * Holds a status, message and optional purchase order, read and written with
 * kotlinx.serialization.
 */
package com.seldaro.core.feature.inventory.purchaseorder.network

import com.seldaro.core.feature.inventory.purchaseorder.model.PurchaseOrder
import kotlinx.serialization.Serializable

/**
 * Missing fields decode to empty strings or a null payload instead of failing.
 */
@Serializable
data class UpdatePurchaseOrderResponse(
    val status: String = "",
    val message: String = "",
    val payload: PurchaseOrder? = null
)
