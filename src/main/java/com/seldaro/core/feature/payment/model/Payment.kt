package com.seldaro.core.feature.payment.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payment as CreatePaymentRequest records it; both money fields go through MoneySerializer and
 * missing keys decode to empty strings, zero or Money.ZERO.
 */
@Serializable
data class Payment(
    @SerialName("paymentId") val paymentId: Long = 0L,
    @SerialName("userId") val userId: String = "",
    @SerialName("mobile") val mobile: String = "",
    @SerialName("businessId") val businessId: String = "",
    @SerialName("storeId") val storeId: String = "",
    @SerialName("selectedBannerBusinessId") val selectedBannerBusinessId: String = "",
    @SerialName("addressId") val addressId: String = "",
    @SerialName("deviceId") val deviceId: String = "",
    @SerialName("pricingId") val pricingId: String = "",
    @SerialName("paymentGatewayName") val paymentGatewayName: String = "",
    @SerialName("deliveryType") val deliveryType: String = "",
    @Serializable(with = MoneySerializer::class) @SerialName("instantDiscount") val instantDiscount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) @SerialName("coupon") val coupon: Money = Money.ZERO,
) : BaseDataClass()
