package com.seldaro.core.feature.auditlog.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * One audit-log entry as recorded by CreateAuditLogRequest, with the time it was recorded. Every
 * field has a default, so a payload missing any key still decodes.
 */
@Serializable
data class AuditLog(
    val businessId: String = "",
    val userId: String = "",
    val userName: String = "",
    val action: String = "",
    val entityType: String = "",
    val entityId: String = "",
    val entityName: String = "",
    val changes: String = "",
    val ipAddress: String = "",
    val userAgent: String = "",
    val metadata: String = "",
    val createdAt: String = "",
) : BaseDataClass()
