/*
 * Wraps one optional FeatureCatalogEntry with a status string and optional message.
 */
package com.seldaro.core.feature.featurecatalog.network

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON that omits any of them still decodes.
 */
@Serializable
internal data class FeatureCatalogEntryEnvelope(
    val status: String = "",
    val message: String? = null,
    val payload: FeatureCatalogEntry? = null,
)
