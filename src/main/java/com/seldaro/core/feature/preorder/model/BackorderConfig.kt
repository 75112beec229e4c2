package com.seldaro.core.feature.preorder.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Whether and how far a product may be sold beyond its stock, as CreateBackorderConfigRequest sets
 * it; missing keys decode to empty strings, zero and false.
 */
@Serializable
data class BackorderConfig(
    val businessId: String = "",
    val storeId: String = "",
    val productId: String = "",
    val isEnabled: Boolean = false,
    val maxBackorderQty: Int = 0,
    val estimatedRestockDate: String = "",
    val notifyOnRestock: Boolean = false,
    val productName: String = ""
) : BaseDataClass()
