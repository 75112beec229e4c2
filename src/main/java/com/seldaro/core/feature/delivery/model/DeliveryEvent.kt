package com.seldaro.core.feature.delivery.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One step on a delivery's timeline; missing keys decode to empty strings.
 */
@Serializable
data class DeliveryEvent(
    @SerialName("status") val status: String = "",
    @SerialName("description") val description: String = "",
    @SerialName("location") val location: String = "",
    @SerialName("timestamp") val timestamp: String = "",
)
