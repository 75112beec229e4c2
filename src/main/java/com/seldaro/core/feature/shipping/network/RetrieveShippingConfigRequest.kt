/*
 * Serializable shipping-config lookup request; each id defaults, so missing keys still decode.
 */
package com.seldaro.core.feature.shipping.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveShippingConfigRequest(
    val businessId: String = "",
    val storeId: String = "",
    val id: String = ""
)
