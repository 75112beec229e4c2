/*
 * Decoded top-product entry; missing fields decode as empty text or zero rather than raising an
 * error.
 */
package com.seldaro.core.feature.analytics.network

import kotlinx.serialization.Serializable

@Serializable
data class TopProductItem(
    val productId: String = "",
    val productName: String = "",
    val quantity: Long = 0L,
    val revenue: Long = 0L,
)
