/*
 * Serializable request for retrieving a business's accounts, carrying optional filters and paging
 * that defaults to page 0 with 50 items.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.AccountType
import kotlinx.serialization.Serializable

/**
 * Only businessId is required; every other field has a default, so callers may omit them.
 */
@Serializable
data class RetrieveAccountRequest(
    val businessId: String,
    val accountCode: String = "",
    val type: AccountType? = null,
    val isActive: Boolean? = null,
    val parentAccountId: String = "",
    val page: Int = 0,
    val limit: Int = 50,
    val includeHierarchy: Boolean = false
)
