/*
 * Describes the request body for creating a store's shipping configuration, turned into JSON by
 * kotlinx.serialization under the names given in each SerialName. Every property has a default, so
 * a caller can set only the fields it needs. Whether those defaults are written into the JSON
 * depends on the Json instance that encodes it. Only freeDeliveryThreshold and deliveryFee use
 * Money through MoneySerializer; flatRate, freeShippingMinimum and ratePerUnit are plain Doubles.
 */
package com.seldaro.core.feature.shipping.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import com.seldaro.core.feature.shipping.model.DeliveryZone
import com.seldaro.core.feature.shipping.model.ShippingMethod
import com.seldaro.core.feature.shipping.model.ShippingZone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no arguments, pickup is on and delivery is off, with a 10 km radius, 45 minutes, 1 to 7
 * days, kg, INR and empty lists.
 */
@Serializable
data class CreateShippingConfigRequest(
    @SerialName("businessId") val businessId: String = "",
    @SerialName("storeId") val storeId: String = "",
    @SerialName("deliveryEnabled") val deliveryEnabled: Boolean = false,
    @SerialName("pickupEnabled") val pickupEnabled: Boolean = true,
    @Serializable(with = MoneySerializer::class) @SerialName("freeDeliveryThreshold") val freeDeliveryThreshold: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) @SerialName("deliveryFee") val deliveryFee: Money = Money.ZERO,
    @SerialName("deliveryRadiusKm") val deliveryRadiusKm: Double = 10.0,
    @SerialName("estimatedDeliveryMinutes") val estimatedDeliveryMinutes: Int = 45,
    @SerialName("deliveryZones") val deliveryZones: List<DeliveryZone> = emptyList(),
    @SerialName("shippingMethods") val shippingMethods: List<ShippingMethod> = emptyList(),

    @SerialName("shippingMethod") val shippingMethod: String = "",
    @SerialName("flatRate") val flatRate: Double = 0.0,
    @SerialName("freeShippingMinimum") val freeShippingMinimum: Double = 0.0,
    @SerialName("weightUnit") val weightUnit: String = "kg",
    @SerialName("ratePerUnit") val ratePerUnit: Double = 0.0,

    @SerialName("zones") val zones: List<ShippingZone> = emptyList(),
    @SerialName("estimatedDaysMin") val estimatedDaysMin: Int = 1,
    @SerialName("estimatedDaysMax") val estimatedDaysMax: Int = 7,
    @SerialName("currency") val currency: String = "INR",
    @SerialName("isEnabled") val isEnabled: Boolean = true
)
