/*
 * Serializable request body in which only businessId must be given; userId and featureObjectId
 * default to empty strings when omitted.
 */
package com.seldaro.core.feature.address.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveAddressRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("userId")
    val userId: String = "",
    @SerialName("featureObjectId")
    val featureObjectId: String = ""
)
