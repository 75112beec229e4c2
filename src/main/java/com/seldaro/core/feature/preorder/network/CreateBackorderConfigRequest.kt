/*
 * Serializable data carrying one product's backorder settings for a store: enabled flag, quantity
 * limit, restock date and restock notification.
 */
package com.seldaro.core.feature.preorder.network

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that omits any field.
 */
@Serializable
data class CreateBackorderConfigRequest(
    val businessId: String = "",
    val storeId: String = "",
    val productId: String = "",
    val isEnabled: Boolean = false,
    val maxBackorderQty: Int = 0,
    val estimatedRestockDate: String = "",
    val notifyOnRestock: Boolean = false,
    val productName: String = ""
)
