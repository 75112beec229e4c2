/*
 * Holds the user-facing text for offer screens as a serializable data class, each field having
 * English default text and a serialized key identical to its property name.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoded with kotlinx.serialization, any key missing from the input falls back to the
 * default shown, so a partial translation still produces a complete object.
 */
@Serializable
data class OfferLocalization(
    @SerialName("offerTitle")
    val offerTitle: String = "Offer",
    @SerialName("offerCreate")
    val offerCreate: String = "Create Offer",
    @SerialName("offerNamePlaceholder")
    val offerNamePlaceholder: String = "Offer Name",
    @SerialName("offerUpdateName")
    val offerUpdateName: String = "Name",
    @SerialName("offerName")
    val offerName: String = "Name",
    @SerialName("offerAmount")
    val offerAmount: String = "Offer Amount",
    @SerialName("enterOfferAmount")
    val enterOfferAmount: String = "Enter Offer Amount",
    @SerialName("minimumAmount")
    val minimumAmount: String = "Minimum Amount",
    @SerialName("enterMinimumAmount")
    val enterMinimumAmount: String = "Enter Minimum Amount",
    @SerialName("offerUpdateAlertTitle")
    val offerUpdateAlertTitle: String = "Error !!",
    @SerialName("offerUpdateAlertMessage")
    val offerUpdateAlertMessage: String = "Please enter valid input",
)
