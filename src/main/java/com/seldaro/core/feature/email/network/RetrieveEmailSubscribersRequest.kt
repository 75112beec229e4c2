/*
 * Serializable paged subscriber query: businessId is required, while list, isSubscribed, page and
 * limit fall back to defaults.
 */
package com.seldaro.core.feature.email.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveEmailSubscribersRequest(
    val businessId: String,
    val list: String = "",
    val isSubscribed: Boolean? = null,
    val page: Int = 0,
    val limit: Int = 50
)
