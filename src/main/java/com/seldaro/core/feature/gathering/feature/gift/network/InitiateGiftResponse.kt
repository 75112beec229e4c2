/*
 * Decodes a JSON reply into status text, gift and gateway order identifiers, a checkout URL and a
 * dummy flag.
 */
package com.seldaro.core.feature.gathering.feature.gift.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional and a reply
 * missing any of them still decodes.
 */
@Serializable
data class InitiateGiftResponse(
    @SerialName("status") val status: String = "",
    @SerialName("message") val message: String = "",
    @SerialName("event") val event: String = "",
    @SerialName("giftId") val giftId: String = "",
    @SerialName("gateway") val gateway: String = "",
    @SerialName("gatewayOrderId") val gatewayOrderId: String = "",
    @SerialName("checkoutUrl") val checkoutUrl: String = "",
    @SerialName("isDummy") val isDummy: Boolean = false,
    @SerialName("giftStatus") val giftStatus: String = ""
)
