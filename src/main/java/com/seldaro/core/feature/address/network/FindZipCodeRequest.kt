/*
 * Request body carrying a pin code and country; neither field has a default, so both must be
 * supplied.
 */
package com.seldaro.core.feature.address.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FindZipCodeRequest(
    @SerialName("pinCode") val pinCode: String,
    @SerialName("country") val country: String
)
