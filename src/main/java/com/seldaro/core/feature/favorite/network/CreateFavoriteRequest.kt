/*
 * Serializable body for a create-favorite call, pairing user, product and business ids with the
 * product's name, image and price, where the price goes through MoneySerializer.
 */
package com.seldaro.core.feature.favorite.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when keys are absent.
 */
@Serializable
data class CreateFavoriteRequest(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("productId")
    val productId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("productName")
    val productName: String = "",
    @SerialName("productImage")
    val productImage: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("productPrice")
    val productPrice: Money = Money.ZERO,
)
