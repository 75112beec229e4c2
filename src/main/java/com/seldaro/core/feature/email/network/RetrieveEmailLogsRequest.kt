/*
 * Serializable paged query for email logs, with optional nullable business and user filters.
 */
package com.seldaro.core.feature.email.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveEmailLogsRequest(
    val businessId: String? = null,
    val userId: String? = null,
    val page: Int = 0,
    val limit: Int = 20
)
