/*
 * Carries productId and businessId, serialized under keys of the same names; either one left unset
 * is sent as an empty string.
 */
package com.seldaro.core.feature.variant.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveProductVariantRequest(
    @SerialName("productId")
    val productId: String = "",
    @SerialName("businessId")
    val businessId: String = ""
)
