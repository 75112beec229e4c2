/*
 * Holds a shipping-configuration update as one serializable value whose fields are all optional,
 * so a caller fills in only the settings it wants to send.
 */
package com.seldaro.core.feature.shipping.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import com.seldaro.core.feature.shipping.model.DeliveryZone
import com.seldaro.core.feature.shipping.model.ShippingMethod
import com.seldaro.core.feature.shipping.model.ShippingZone
import kotlinx.serialization.Serializable

/**
 * Every property has a default (id an empty string, the rest null), so any subset can be passed by
 * name. The two Money properties are encoded through MoneySerializer. Under kotlinx Json's default
 * encodeDefaults of false, properties left at their defaults are omitted from the encoded body.
 */
@Serializable
data class UpdateShippingConfigRequest(
    val id: String = "",
    val deliveryEnabled: Boolean? = null,
    val pickupEnabled: Boolean? = null,
    @Serializable(with = MoneySerializer::class)
    val freeDeliveryThreshold: Money? = null,
    @Serializable(with = MoneySerializer::class)
    val deliveryFee: Money? = null,
    val deliveryRadiusKm: Double? = null,
    val estimatedDeliveryMinutes: Int? = null,
    val deliveryZones: List<DeliveryZone>? = null,
    val shippingMethods: List<ShippingMethod>? = null,
    val businessId: String? = null,
    val storeId: String? = null,
    val shippingMethod: String? = null,
    val flatRate: Double? = null,
    val freeShippingMinimum: Double? = null,
    val weightUnit: String? = null,
    val ratePerUnit: Double? = null,
    val zones: List<ShippingZone>? = null,
    val estimatedDaysMin: Int? = null,
    val estimatedDaysMax: Int? = null,
    val currency: String? = null,
    val isEnabled: Boolean? = null
)
