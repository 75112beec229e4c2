/*
 * Defines the serializable catalog record; each field maps to a same-named JSON key and has a
 * default, so payloads missing keys still decode.
 */
package com.seldaro.core.feature.catalog.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isActive and isDeleted are integer flags that default to active and not deleted, and pricing
 * defaults to LIVE.
 */
@Serializable
data class Catalog(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("note")
    val note: String = "",
    @SerialName("shareToken")
    val shareToken: String = "",
    @SerialName("pricing")
    val pricing: CatalogPricing = CatalogPricing.LIVE,
    @SerialName("validUntil")
    val validUntil: String = "",
    @SerialName("isActive")
    val isActive: Int = 1,
    @SerialName("isDeleted")
    val isDeleted: Int = 0,
    @SerialName("items")
    val items: List<CatalogItem> = emptyList()
) : BaseDataClass()
