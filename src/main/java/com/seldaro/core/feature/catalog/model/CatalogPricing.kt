package com.seldaro.core.feature.catalog.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How pricing behaves for a shared [Catalog].
 */
@Serializable
enum class CatalogPricing(val value: String) {
    /** The owner's live price is used. */
    @SerialName("LIVE")
    LIVE("LIVE"),

    /** The price quoted on the catalog is used. */
    @SerialName("QUOTED")
    QUOTED("QUOTED"),
}
