/*
 * Models one labelled order count read from JSON; missing keys fall back to the defaults.
 */
package com.seldaro.core.feature.analytics.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderPoint(
    @SerialName("label")
    val label: String = "",
    @SerialName("count")
    val count: Int = 0,
)
