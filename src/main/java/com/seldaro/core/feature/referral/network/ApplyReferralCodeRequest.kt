/*
 * Request body for applying a referral code; no field has a default, so decoding needs all three.
 */
package com.seldaro.core.feature.referral.network

import kotlinx.serialization.Serializable

@Serializable
data class ApplyReferralCodeRequest(
    val businessId: String,
    val referralCode: String,
    val refereeUserId: String,
)
