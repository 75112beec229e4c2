/*
 * Describes a paged referral lookup for one business, optionally narrowed by user and program.
 */
package com.seldaro.core.feature.referral.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only businessId lacks a default, so every request must supply it.
 */
@Serializable
data class RetrieveReferralRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("userId")
    val userId: String = "",
    @SerialName("programId")
    val programId: String = "",
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50
)
