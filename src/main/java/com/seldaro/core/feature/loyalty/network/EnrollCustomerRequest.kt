/*
 * Kotlinx-serializable body of three required string identifiers, each encoded under a key
 * identical to its property name.
 */
package com.seldaro.core.feature.loyalty.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EnrollCustomerRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("customerId")
    val customerId: String,
    @SerialName("programId")
    val programId: String
)
