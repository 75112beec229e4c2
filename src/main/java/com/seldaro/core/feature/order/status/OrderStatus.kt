/*
 * Lists every state an order can be in, serialized by kotlinx.serialization under each constant's
 * SerialName. Each constant also carries value, the same string as its serial name, so code can
 * read the wire name without a serializer. Renaming a Kotlin constant leaves both strings intact,
 * but editing only one of the two strings makes them diverge.
 */
package com.seldaro.core.feature.order.status

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With a default Json configuration, decoding a string not listed here throws a
 * SerializationException instead of mapping to a fallback.
 */
@Serializable
enum class OrderStatus(val value : String) {
    @SerialName(value = "INITIATED")
    INITIATED("INITIATED"),

    @SerialName(value = "PLACED")
    PLACED("PLACED"),

    @SerialName(value = "PENDING")
    PENDING("PENDING"),

    @SerialName(value = "AWAITING_CONFIRMATION")
    AWAITING_CONFIRMATION("AWAITING_CONFIRMATION"),

    @SerialName(value = "CONFIRMED")
    CONFIRMED("CONFIRMED"),

    @SerialName(value = "AWAITING_PAYMENT")
    AWAITING_PAYMENT("AWAITING_PAYMENT"),

    @SerialName(value = "AWAITING_FULFILMENT")
    AWAITING_FULFILMENT("AWAITING_FULFILMENT"),

    @SerialName(value = "AWAITING_SHIPMENT")
    AWAITING_SHIPMENT("AWAITING_SHIPMENT"),

    @SerialName(value = "AWAITING_PICKUP")
    AWAITING_PICKUP("AWAITING_PICKUP"),

    @SerialName(value = "PARTIALLY_PICKUP")
    PARTIALLY_PICKUP("PARTIALLY_PICKUP"),

    @SerialName(value = "PARTIALLY_SHIPPED")
    PARTIALLY_SHIPPED("PARTIALLY_SHIPPED"),

    @SerialName(value = "COMPLETED")
    COMPLETED("COMPLETED"),

    @SerialName(value = "SHIPPED")
    SHIPPED("SHIPPED"),

    @SerialName(value = "CANCELLED")
    CANCELLED("CANCELLED"),

    @SerialName(value = "DECLINED")
    DECLINED("DECLINED"),

    @SerialName(value = "REFUNDED")
    REFUNDED("REFUNDED"),

    @SerialName(value = "PARTIALLY_REFUNDED")
    PARTIALLY_REFUNDED("PARTIALLY_REFUNDED"),

    @SerialName(value = "DISPUTED")
    DISPUTED("DISPUTED"),

    @SerialName(value = "MANUAL_VERIFICATION_REQUIRED")
    MANUAL_VERIFICATION_REQUIRED("MANUAL_VERIFICATION_REQUIRED"),

    @SerialName(value = "FULFILLED")
    FULFILLED("FULFILLED");

}
