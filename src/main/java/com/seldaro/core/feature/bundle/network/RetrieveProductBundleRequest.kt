/*
 * Carries the business and store identifiers for a bundle retrieval request.
 */
package com.seldaro.core.feature.bundle.network

import kotlinx.serialization.Serializable

/**
 * Omitted fields default to empty strings.
 */
@Serializable
data class RetrieveProductBundleRequest(
    val businessId: String = "",
    val storeId: String = "",
)
