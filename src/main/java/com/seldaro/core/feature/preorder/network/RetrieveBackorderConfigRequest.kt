/*
 * Carries the config, product, business and store ids for a backorder config request; each
 * defaults to null, so callers may set any subset of them.
 */
package com.seldaro.core.feature.preorder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RetrieveBackorderConfigRequest(
    @SerialName("configId")
    val configId: String? = null,
    @SerialName("productId")
    val productId: String? = null,
    @SerialName("businessId")
    val businessId: String? = null,
    @SerialName("storeId")
    val storeId: String? = null,
)
