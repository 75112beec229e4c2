package com.seldaro.core.feature.catalog.network

import com.seldaro.core.feature.catalog.model.CatalogPricing
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Public catalog envelope. */
@Serializable
data class PublicCatalog(
    @SerialName("name")
    val name: String = "",
    @SerialName("note")
    val note: String = "",
    @SerialName("businessName")
    val businessName: String = "",
    @SerialName("businessLogo")
    val businessLogo: String = "",
    @SerialName("whatsAppNumber")
    val whatsAppNumber: String = "",
    @SerialName("currencyCode")
    val currencyCode: String = "INR",
    @SerialName("pricing")
    val pricing: CatalogPricing = CatalogPricing.LIVE,
    @SerialName("validUntil")
    val validUntil: String = "",
    @SerialName("expired")
    val expired: Int = 0,
    @SerialName("items")
    val items: List<PublicCatalogItem> = emptyList(),
)
