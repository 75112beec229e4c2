/*
 * Describes a serializable shipping zone that ties country, state and postal-code lists to one
 * rate.
 */
package com.seldaro.core.feature.shipping.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts input with missing keys.
 */
@Serializable
data class ShippingZone(
    val name: String = "",
    val countries: List<String> = emptyList(),
    val states: List<String> = emptyList(),
    val postalCodes: List<String> = emptyList(),
    val rate: Double = 0.0,
    val isEnabled: Boolean = true
)
