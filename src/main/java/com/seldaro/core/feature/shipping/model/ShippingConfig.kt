/*
 * Holds one store's shipping and delivery settings as a kotlinx.serialization model, with every
 * property defaulted so a payload missing any key still decodes, for example to pickup on,
 * delivery off and currency "INR". The delivery money amounts go through MoneySerializer, while
 * flatRate, freeShippingMinimum and ratePerUnit stay plain Doubles; the class itself links none of
 * these fields to one another.
 */
package com.seldaro.core.feature.shipping.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShippingConfig(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("deliveryEnabled")
    val deliveryEnabled: Boolean = false,
    @SerialName("pickupEnabled")
    val pickupEnabled: Boolean = true,
    @Serializable(with = MoneySerializer::class)
    @SerialName("freeDeliveryThreshold")
    val freeDeliveryThreshold: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("deliveryFee")
    val deliveryFee: Money = Money.ZERO,
    @SerialName("deliveryRadiusKm")
    val deliveryRadiusKm: Double = 10.0,
    @SerialName("estimatedDeliveryMinutes")
    val estimatedDeliveryMinutes: Int = 45,
    @SerialName("deliveryZones")
    val deliveryZones: List<DeliveryZone> = emptyList(),
    @SerialName("shippingMethods")
    val shippingMethods: List<ShippingMethod> = emptyList(),
    @SerialName("shippingMethod")
    val shippingMethod: String = "",
    @SerialName("flatRate")
    val flatRate: Double = 0.0,
    @SerialName("freeShippingMinimum")
    val freeShippingMinimum: Double = 0.0,
    @SerialName("weightUnit")
    val weightUnit: String = "kg",
    @SerialName("ratePerUnit")
    val ratePerUnit: Double = 0.0,
    @SerialName("zones")
    val zones: List<ShippingZone> = emptyList(),
    @SerialName("estimatedDaysMin")
    val estimatedDaysMin: Int = 1,
    @SerialName("estimatedDaysMax")
    val estimatedDaysMax: Int = 7,
    @SerialName("currency")
    val currency: String = "INR",
    @SerialName("isEnabled")
    val isEnabled: Boolean = true
) : BaseDataClass()
