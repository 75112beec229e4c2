/*
 * Carries the fields for updating one referral program, identified by id and businessId, as a
 * kotlinx.serialization data class whose keys are fixed by @SerialName so Kotlin renames don't
 * change the wire names.
 */
package com.seldaro.core.feature.referral.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and businessId must be supplied. Text fields default to empty strings, numeric and flag
 * fields to null, and minimumOrderValue to Money.ZERO, which goes through MoneySerializer. The
 * updatedAt default is computed when each instance is constructed, so it records build time, not
 * send time.
 */
@Serializable
data class UpdateReferralProgramRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("name")
    val name: String = "",
    @SerialName("description")
    val description: String = "",
    @SerialName("referrerRewardType")
    val referrerRewardType: String = "",
    @SerialName("referrerRewardValue")
    val referrerRewardValue: Double? = null,
    @SerialName("refereeRewardType")
    val refereeRewardType: String = "",
    @SerialName("refereeRewardValue")
    val refereeRewardValue: Double? = null,
    @Serializable(with = MoneySerializer::class)
    @SerialName("minimumOrderValue")
    val minimumOrderValue: Money = Money.ZERO,
    @SerialName("maxReferralsPerUser")
    val maxReferralsPerUser: Int? = null,
    @SerialName("isActive")
    val isActive: Boolean? = null,
    @SerialName("startDate")
    val startDate: String = "",
    @SerialName("endDate")
    val endDate: String = "",
    @SerialName("termsAndConditions")
    val termsAndConditions: String = "",
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO()
)
