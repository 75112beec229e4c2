/*
 * A serializable request with business, store and id values; each defaults to an empty string, so
 * JSON without those keys still decodes.
 */
package com.seldaro.core.feature.returnpolicy.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveReturnPolicyRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("id")
    val id: String = ""
)
