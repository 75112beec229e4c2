/*
 * Serializable parameters for fetching a page of a user's invoices.
 */
package com.seldaro.core.feature.subscription.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only userId is required; page defaults to 1 and limit to 50.
 */
@Serializable
data class RetrieveInvoicesRequest(
    @SerialName("subscriptionId")
    val subscriptionId: String? = null,
    @SerialName("userId")
    val userId: String,
    @SerialName("businessId")
    val businessId: String? = null,
    @SerialName("page")
    val page: Int = 1,
    @SerialName("limit")
    val limit: Int = 50
)
