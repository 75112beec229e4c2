package com.seldaro.core.feature.variant.network

import kotlinx.serialization.Serializable

/**
 * One variant group sent in a bulk create: its name and its values.
 */
@Serializable
data class BulkVariantGroupInput(
    val name: String = "",
    val values: List<String> = emptyList()
)
