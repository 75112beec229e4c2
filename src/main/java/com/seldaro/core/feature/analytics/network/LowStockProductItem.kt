/*
 * Models one low-stock product for kotlinx.serialization; every field has a default, so JSON that
 * lacks a key still decodes instead of failing.
 */
package com.seldaro.core.feature.analytics.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LowStockProductItem(
    @SerialName("productId")
    val productId: String = "",
    @SerialName("productName")
    val productName: String = "",
    @SerialName("currentStock")
    val currentStock: Long = 0,
    @SerialName("price")
    val price: Long = 0,
)
