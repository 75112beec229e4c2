/*
 * Carries the serializable payload for creating a business's referral program, holding reward type
 * and value for referrer and referee, a minimum order value, a per-user referral cap and a date
 * window; only businessId and name need values.
 */
package com.seldaro.core.feature.referral.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.Serializable

/**
 * createdAt and updatedAt each call getCurrentDateTimeInISO separately when built, so they may
 * differ slightly; minimumOrderValue is encoded through MoneySerializer.
 */
@Serializable
data class CreateReferralProgramRequest(
    val businessId: String,
    val name: String,
    val description: String = "",
    val referrerRewardType: String = "POINTS",
    val referrerRewardValue: Double = 0.0,
    val refereeRewardType: String = "DISCOUNT",
    val refereeRewardValue: Double = 0.0,
    @Serializable(with = MoneySerializer::class)
    val minimumOrderValue: Money = Money.ZERO,
    val maxReferralsPerUser: Int = 0,
    val startDate: String = "",
    val endDate: String = "",
    val termsAndConditions: String = "",
    val createdAt: String = getCurrentDateTimeInISO(),
    val updatedAt: String = getCurrentDateTimeInISO()
)
