/*
 * Holds the catalog id and business id sent as a serializable unshare request body.
 */
package com.seldaro.core.feature.catalog.network

import kotlinx.serialization.Serializable

@Serializable
data class UnshareCatalogRequest(val id: String = "", val businessId: String = "")
