/*
 * Models one paged JSON reply carrying audit log entries plus status, message and event text.
 */
package com.seldaro.core.feature.auditlog.network

import com.seldaro.core.feature.auditlog.model.AuditLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys still decode: a reply without paging fields yields
 * page 0, limit 50, total 0 and hasMore false.
 */
@Serializable
data class RetrieveAuditLogResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: List<AuditLog> = emptyList(),
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50,
    @SerialName("total")
    val total: Long = 0L,
    @SerialName("hasMore")
    val hasMore: Boolean = false
)
