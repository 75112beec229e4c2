/*
 * Holds the JSON body for creating a customer invoice. Each field is serialized under the name in
 * its @SerialName, and instantDiscount goes through MoneySerializer.
 */
package com.seldaro.core.feature.invoice.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlin.time.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so callers set only what they have. Strings fall back to empty
 * and the discount to Money.ZERO. invoiceId reads the system clock in milliseconds each time an
 * instance is built without one.
 */
@Serializable
data class CreateCustomerInvoiceRequest(
    @SerialName("invoiceId")
    val invoiceId: Long = Clock.System.now().toEpochMilliseconds(),
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("selectedBannerBusinessId")
    val selectedBannerBusinessId: String = "",
    @SerialName("customerId")
    val customerId: String = "",
    @SerialName("customerName")
    val customerName: String = "",
    @SerialName("deviceId")
    val deviceId: String = "",
    @SerialName("saleIds")
    val saleIds: String = "",
    @SerialName("pricingId")
    val pricingId: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("instantDiscount")
    val instantDiscount: Money = Money.ZERO,
    @SerialName("invoiceOfferId")
    val invoiceOfferId: String = "",
)
