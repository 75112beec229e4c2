/*
 * Serializable body shaped like the enrollment request; explicit SerialName keys keep the wire
 * format fixed if properties are renamed.
 */
package com.seldaro.core.feature.loyalty.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetAccountRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("customerId")
    val customerId: String,
    @SerialName("programId")
    val programId: String
)
