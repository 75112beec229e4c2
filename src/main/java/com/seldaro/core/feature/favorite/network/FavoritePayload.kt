package com.seldaro.core.feature.favorite.network

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The favorite a FavoriteResponse carries: the fields CreateFavoriteRequest sends, with the id the
 * server gave it. productPrice goes through MoneySerializer.
 */
@Serializable
data class FavoritePayload(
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
) : BaseDataClass()
