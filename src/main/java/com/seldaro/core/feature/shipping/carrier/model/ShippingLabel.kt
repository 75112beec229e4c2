/*
 * Models a serializable shipping label for one fulfillment, with carrier, tracking, weight,
 * dimensions, cost and a text status. Every property has a default, so deserialization can fill
 * omitted fields, and cost is encoded through MoneySerializer.
 */
package com.seldaro.core.feature.shipping.carrier.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * A shipping label generated for a fulfillment.
 *
 * The primary constructor includes both required and optional
 * properties, companion object provides a factory method for creation.
 */
@Serializable
data class ShippingLabel(
    val fulfillmentId: String = "",
    val businessId: String = "",
    val carrier: String = "",
    val trackingNumber: String = "",
    val labelUrl: String = "",
    val weight: Double = 0.0,
    val dimensions: String = "",
    @Serializable(with = MoneySerializer::class)
    val cost: Money = Money.ZERO,
    val status: String = STATUS_CREATED
) : BaseDataClass() {

    /**
     * create passes no status, so every label it builds starts at STATUS_CREATED; a data-class
     * copy can set another status later.
     */
    companion object {
        /**
         * status is a plain String, so these four constants name the values but the type does not
         * restrict it to them.
         */
        const val STATUS_CREATED = "CREATED"
        const val STATUS_PRINTED = "PRINTED"
        const val STATUS_APPLIED = "APPLIED"
        const val STATUS_VOIDED = "VOIDED"

        /**
         * Create a new ShippingLabel.
         */
        fun create(
            fulfillmentId: String,
            businessId: String,
            carrier: String,
            trackingNumber: String,
            labelUrl: String = "",
            weight: Double = 0.0,
            dimensions: String = "",
            cost: Money = Money.ZERO
        ): ShippingLabel = ShippingLabel(
            fulfillmentId = fulfillmentId,
            businessId = businessId,
            carrier = carrier,
            trackingNumber = trackingNumber,
            labelUrl = labelUrl,
            weight = weight,
            dimensions = dimensions,
            cost = cost
        )
    }
}
