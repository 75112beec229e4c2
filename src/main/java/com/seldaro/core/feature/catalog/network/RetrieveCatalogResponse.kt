/*
 * Serializable wrapper holding a Catalog list under the payload key; if that key is absent, the
 * list decodes to null.
 */
package com.seldaro.core.feature.catalog.network

import com.seldaro.core.feature.catalog.model.Catalog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveCatalogResponse(
    @SerialName("payload")
    val payload: List<Catalog>? = null
)
