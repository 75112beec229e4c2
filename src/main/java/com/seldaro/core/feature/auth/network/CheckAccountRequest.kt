/*
 * Serializable request body carrying a mobile number, its dial code and a name, each optional at
 * construction.
 */
package com.seldaro.core.feature.auth.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckAccountRequest(
    @SerialName("mobile")
    val mobile: String = "",
    @SerialName("dialCode")
    val dialCode: String = "",
    @SerialName("name")
    val name: String = "",
)
