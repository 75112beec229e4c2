package com.seldaro.core.feature.catalog.network

import com.seldaro.core.feature.catalog.model.Catalog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Object envelope of create, update, delete, share and unshare: status and message default to
 * empty strings, payload (the catalog) to null.
 */
@Serializable
data class CatalogResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: Catalog? = null
)
