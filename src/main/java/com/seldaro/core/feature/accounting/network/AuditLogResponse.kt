/*
 * Holds one page of audit log entries returned over the network, along with status text and paging
 * counters.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.AuditLogEntry
import kotlinx.serialization.Serializable

/**
 * When decoding, missing payload, totalCount, page or limit fields become an empty list, 0, 0 and
 * 100; status, message and event must be present.
 */
@Serializable
data class AuditLogResponse(
    val status: String,
    val message: String,
    val event: String,
    val payload: List<AuditLogEntry> = emptyList(),
    val totalCount: Long = 0L,
    val page: Int = 0,
    val limit: Int = 100
)
