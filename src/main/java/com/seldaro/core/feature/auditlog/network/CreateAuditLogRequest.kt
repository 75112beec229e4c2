/*
 * Holds the request body for creating an audit log entry, where business, user, action and entity
 * type are required and the rest default to empty strings.
 */
package com.seldaro.core.feature.auditlog.network

import kotlinx.serialization.Serializable

/**
 * Unless the Json instance sets encodeDefaults, fields left at their empty-string defaults are
 * omitted from the encoded output.
 */
@Serializable
data class CreateAuditLogRequest(
    val businessId: String,
    val userId: String,
    val userName: String = "",
    val action: String,
    val entityType: String,
    val entityId: String = "",
    val entityName: String = "",
    val changes: String = "",
    val ipAddress: String = "",
    val userAgent: String = "",
    val metadata: String = "",
)
