package com.seldaro.core.feature.loyalty.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A business's loyalty program: its earn and redeem rates, the least points a redemption takes
 * and its tiers. Every field has a default, so decoding tolerates missing keys.
 */
@Serializable
data class LoyaltyProgram(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("name")
    val name: String = "",
    /** Points earned per currency unit spent. */
    @SerialName("pointsPerCurrencyUnit")
    val pointsPerCurrencyUnit: Double = 0.0,
    /** Currency units one point is worth on redemption. */
    @SerialName("currencyUnitsPerPoint")
    val currencyUnitsPerPoint: Double = 0.0,
    @SerialName("minimumRedemptionPoints")
    val minimumRedemptionPoints: Int = 0,
    @SerialName("tiers")
    val tiers: List<LoyaltyTier> = emptyList()
) : BaseDataClass()
