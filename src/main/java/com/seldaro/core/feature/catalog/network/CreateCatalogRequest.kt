/*
 * Describes the serializable request body for creating a catalog, whose JSON keys are pinned by
 * explicit serial names.
 */
package com.seldaro.core.feature.catalog.network

import com.seldaro.core.feature.catalog.model.CatalogItem
import com.seldaro.core.feature.catalog.model.CatalogPricing
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object missing any of these keys still decodes, and a
 * missing pricing becomes LIVE.
 */
@Serializable
data class CreateCatalogRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("note")
    val note: String = "",
    @SerialName("pricing")
    val pricing: CatalogPricing = CatalogPricing.LIVE,
    @SerialName("validUntil")
    val validUntil: String = "",
    @SerialName("items")
    val items: List<CatalogItem> = emptyList(),
)
