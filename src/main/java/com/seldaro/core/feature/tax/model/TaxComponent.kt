package com.seldaro.core.feature.tax.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One named tax component of a TaxConfig (e.g. CGST 9%), as TaxComponentRequest sends it. Every
 * field has a default, so a payload missing any key still decodes.
 */
@Serializable
data class TaxComponent(
    @SerialName("name")
    val name: String = "",
    @SerialName("rate")
    val rate: Double = 0.0,
    @SerialName("isEnabled")
    val isEnabled: Boolean = true,
)
