/*
 * Holds the filters and paging for an accounting audit log query as a serializable value, where
 * only businessId must be given.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.AuditAction
import kotlinx.serialization.Serializable

/**
 * When a caller or a decoded payload leaves out a field, its default applies, such as page 0 and
 * limit 100.
 */
@Serializable
data class AccountingAuditLogRequest(
    val businessId: String,
    val entityType: String = "",
    val entityId: String = "",
    val action: AuditAction? = null,
    val userId: String = "",
    val dateFrom: String = "",
    val dateTo: String = "",
    val page: Int = 0,
    val limit: Int = 100
)
