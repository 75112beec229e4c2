package com.seldaro.core.feature.referral.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One referral under a referral program, as CreateReferralRequest records it; an empty refereeUserId
 * means nobody has applied the code yet.
 */
@Serializable
data class Referral(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("programId")
    val programId: String = "",
    @SerialName("referrerUserId")
    val referrerUserId: String = "",
    @SerialName("refereeUserId")
    val refereeUserId: String = "",
    @SerialName("referralCode")
    val referralCode: String = "",
    @SerialName("createdAt")
    val createdAt: String = "",
    @SerialName("updatedAt")
    val updatedAt: String = ""
) : BaseDataClass()
