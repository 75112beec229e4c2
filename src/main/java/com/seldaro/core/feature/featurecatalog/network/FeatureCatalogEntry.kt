package com.seldaro.core.feature.featurecatalog.network

import kotlinx.serialization.Serializable

/** Public DTO. */
@Serializable
data class FeatureCatalogEntry(
    val key: String = "",
    val label: String = "",
    val description: String = "",
    val category: String = "",
    val enabled: Boolean = false,
)
