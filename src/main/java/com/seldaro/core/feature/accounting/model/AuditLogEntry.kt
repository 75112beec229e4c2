package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * One record of the accounting audit trail. Each entry's hash covers the previous entry's hash,
 * which is the chain that VerifyAuditChainRequest asks the server to check.
 */
@Serializable
data class AuditLogEntry(
    val businessId: String = "",
    val entityType: String = "",
    val entityId: String = "",
    val action: AuditAction = AuditAction.CREATE,
    val userId: String = "",
    val timestamp: String = "",
    val changes: Map<String, String> = emptyMap(),
    val previousHash: String = "",
    val hash: String = "",
) : BaseDataClass()
