/*
 * Request body for fetching one business's config; only businessId is required, and the other
 * fields default.
 */
package com.seldaro.core.feature.businessConfig.network

import kotlinx.serialization.Serializable

@Serializable
data class FetchBusinessConfigRequest(
    val businessId: String,
    val userId: String = "",
    val lastSyncDate: String = ""
    )
