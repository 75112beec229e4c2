/*
 * Describes a paged query for a business's email campaigns, with optional status, page and limit
 * arguments.
 */
package com.seldaro.core.feature.email.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers passing only businessId get page 0 and limit 50, but kotlinx.serialization writes these
 * defaults only when encodeDefaults is enabled.
 */
@Serializable
internal data class RetrieveEmailCampaignsRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("status")
    val status: String = "",
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50,
)
