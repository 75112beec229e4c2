/*
 * Serializable request body pairing a product ID with a price, currency and effective date.
 */
package com.seldaro.core.feature.pricing.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Defaults on every field let decoding succeed when keys are missing.
 */
@Serializable
data class CreatePricingRequest(
    val productId: String = "",
    @Serializable(MoneySerializer::class) val price: Money = Money.ZERO,
    val currency: String = "",
    val effectiveDate: String = ""
)
