/*
 * Serializable tax component made of a name and a numeric rate, with isEnabled defaulting to true
 * when not given.
 */
package com.seldaro.core.feature.tax.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TaxComponentRequest(
    @SerialName("name")
    val name: String,
    @SerialName("rate")
    val rate: Double,
    @SerialName("isEnabled")
    val isEnabled: Boolean = true,
)
