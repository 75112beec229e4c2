/*
 * Serializable lookup body for a loyalty program; program and business identifiers both default to
 * null.
 */
package com.seldaro.core.feature.loyalty.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveLoyaltyProgramRequest(
    @SerialName("programId")
    val programId: String? = null,
    @SerialName("businessId")
    val businessId: String? = null
)
