/*
 * Models a decoded server reply made of status and message text plus a payload list of
 * BusinessType; any missing key falls back to an empty string or empty list.
 */
package com.seldaro.core.feature.businessType.network

import com.seldaro.core.feature.businessType.model.BusinessType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BusinessTypeResponse(
    @SerialName("status")
    val status: String = "",

    @SerialName("message")
    val message: String = "",

    @SerialName("payload")
    val payload: List<BusinessType> = emptyList()
)
