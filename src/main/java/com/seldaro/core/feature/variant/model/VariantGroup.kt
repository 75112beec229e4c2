package com.seldaro.core.feature.variant.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A variant group of a product (e.g. "Size" with values S, M, L), as CreateVariantGroupRequest
 * sends it; missing keys decode to empty values.
 */
@Serializable
data class VariantGroup(
    val productId: String = "",
    val businessId: String = "",
    val name: String = "",
    val values: List<String> = emptyList(),
    val position: Int = 0
) : BaseDataClass()
