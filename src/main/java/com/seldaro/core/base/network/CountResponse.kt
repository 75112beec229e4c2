/*
 * Carries a response status string and an integer count, read by kotlinx.serialization.
 */
package com.seldaro.core.base.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountResponse(
    @SerialName("status") val status: String,
    @SerialName("count") val count: Int,
)
