package com.seldaro.core.feature.variant.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One option value a variant takes within a variant group, e.g. name "Size" with value "M".
 */
@Serializable
data class VariantOption(
    @SerialName("name") val name: String = "",
    @SerialName("value") val value: String = ""
)
