/*
 * Holds one referral program's settings as an immutable value that kotlinx.serialization can
 * encode and decode. Reward types are plain strings, and dates are strings that this class neither
 * parses nor checks.
 */
package com.seldaro.core.feature.referral.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input that leaves out any key still decodes. The SerialName
 * values pin the wire keys even if a property is renamed. minimumOrderValue goes through
 * MoneySerializer.
 */
@Serializable
data class ReferralProgram(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("description")
    val description: String = "",
    @SerialName("referrerRewardType")
    val referrerRewardType: String = "POINTS",
    @SerialName("referrerRewardValue")
    val referrerRewardValue: Double = 0.0,
    @SerialName("refereeRewardType")
    val refereeRewardType: String = "DISCOUNT",
    @SerialName("refereeRewardValue")
    val refereeRewardValue: Double = 0.0,
    @Serializable(with = MoneySerializer::class)
    @SerialName("minimumOrderValue")
    val minimumOrderValue: Money = Money.ZERO,
    @SerialName("maxReferralsPerUser")
    val maxReferralsPerUser: Int = 0,
    @SerialName("isActive")
    val isActive: Boolean = true,
    @SerialName("startDate")
    val startDate: String = "",
    @SerialName("endDate")
    val endDate: String = "",
    @SerialName("termsAndConditions")
    val termsAndConditions: String = ""
) : BaseDataClass()
