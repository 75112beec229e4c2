/*
 * Describes the JSON body for starting a gift to a gathering, built with kotlinx.serialization;
 * every field has a default, so callers set only the fields that differ.
 */
package com.seldaro.core.feature.gathering.feature.gift.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName repeats its property name, so renaming a property leaves the JSON key unchanged;
 * recipient defaults to COUPLE, currency to INR and amount to zero.
 */
@Serializable
data class InitiateGiftRequest(
    @SerialName("gatheringId")
    val gatheringId: String = "",
    @SerialName("recipient")
    val recipient: String = "COUPLE",
    @SerialName("amount")
    val amount: Long = 0L,
    @SerialName("currency")
    val currency: String = "INR",
    @SerialName("senderName")
    val senderName: String = "",
    @SerialName("isAnonymous")
    val isAnonymous: Boolean = false,
    @SerialName("cardTemplateId")
    val cardTemplateId: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("preferredGateway")
    val preferredGateway: String = ""
)
