/*
 * Serializable delete request carrying a catalog id and business id, both defaulting empty.
 */
package com.seldaro.core.feature.catalog.network

import kotlinx.serialization.Serializable

@Serializable
data class DeleteCatalogRequest(
    val id: String = "",
    val businessId: String = ""
)
