package com.seldaro.core.feature.commission.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A commission an affiliate earned on one order, as CreateCommissionEarningRequest records it;
 * orderAmount goes through MoneySerializer.
 */
@Serializable
data class CommissionEarning(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("affiliateId")
    val affiliateId: String = "",
    @SerialName("ruleId")
    val ruleId: String = "",
    @SerialName("orderId")
    val orderId: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("orderAmount")
    val orderAmount: Money = Money.ZERO,
    @SerialName("createdAt")
    val createdAt: String = "",
    @SerialName("updatedAt")
    val updatedAt: String = ""
) : BaseDataClass()
