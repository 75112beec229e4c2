package com.seldaro.core.feature.catalog.network

import kotlinx.serialization.Serializable

/** Response envelope carrying an optional [PublicCatalog] as `payload`. */
@Serializable
data class PublicCatalogResponse(
    val payload: PublicCatalog? = null,
)
