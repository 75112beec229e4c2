/*
 * Serializable request naming a business and an optional root account, which is null by default.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class AccountHierarchyRequest(
    val businessId: String,
    val rootAccountId: String? = null
)
