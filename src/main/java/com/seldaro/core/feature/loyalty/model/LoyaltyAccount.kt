package com.seldaro.core.feature.loyalty.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A customer's account in a loyalty program: the points that can be spent, all points ever
 * earned, and the name of the tier held. Every field has a default, so decoding tolerates
 * missing keys.
 */
@Serializable
data class LoyaltyAccount(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("customerId")
    val customerId: String = "",
    @SerialName("programId")
    val programId: String = "",
    @SerialName("pointsBalance")
    val pointsBalance: Int = 0,
    @SerialName("lifetimePoints")
    val lifetimePoints: Int = 0,
    @SerialName("currentTier")
    val currentTier: String = ""
) : BaseDataClass()
