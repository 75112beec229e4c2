/*
 * Describes a commission rule update request whose fields are serialized with
 * kotlinx.serialization under the given JSON names.
 */
package com.seldaro.core.feature.commission.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The updatedAt default runs getCurrentDateTimeInISO once for each instance built without one,
 * while copy() keeps the earlier timestamp; minOrderValue is encoded through MoneySerializer.
 */
@Serializable
data class UpdateCommissionRuleRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("type")
    val type: String = "",
    @SerialName("rate")
    val rate: Double? = null,
    @Serializable(with = MoneySerializer::class)
    @SerialName("minOrderValue")
    val minOrderValue: Money = Money.ZERO,
    @SerialName("categoryId")
    val categoryId: String = "", // Optional category for category-based rules
    @SerialName("isActive")
    val isActive: Boolean? = null,
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO()
)
