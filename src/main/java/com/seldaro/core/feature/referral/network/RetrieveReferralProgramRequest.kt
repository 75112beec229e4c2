/*
 * Carries a business id plus page and limit values, serialized under matching JSON keys.
 */
package com.seldaro.core.feature.referral.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only businessId must be supplied; page defaults to 0 and limit to 50.
 */
@Serializable
data class RetrieveReferralProgramRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50,
)
