/*
 * Decoded catalog list response holding status text, an optional message and the entries.
 */
package com.seldaro.core.feature.featurecatalog.network

import kotlinx.serialization.Serializable

/**
 * Fields absent from the input take their defaults, so a missing payload becomes an empty list.
 */
@Serializable
internal data class FeatureCatalogListEnvelope(
    val status: String = "",
    val message: String? = null,
    val payload: List<FeatureCatalogEntry> = emptyList(),
)
