package com.seldaro.core.feature.catalog.network

import com.seldaro.core.feature.catalog.model.CatalogItem
import com.seldaro.core.feature.catalog.model.CatalogPricing
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body for updating a catalog's editable fields. */
@Serializable
data class UpdateCatalogRequest(
    @SerialName("id")
    val id: String = "",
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
    val items: List<CatalogItem> = emptyList()
)
