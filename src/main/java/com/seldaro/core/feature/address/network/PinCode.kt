package com.seldaro.core.feature.address.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One place a pin code (zip code) covers, as FIND_PIN_CODE answers it for a FindZipCodeRequest.
 * Every field has a default, so missing JSON keys still decode.
 */
@Serializable
data class PinCode(
    @SerialName("pinCode")
    val pinCode: String = "",
    @SerialName("country")
    val country: String = "",
    @SerialName("area")
    val area: String = "",
    @SerialName("city")
    val city: String = "",
    @SerialName("state")
    val state: String = "",
)
