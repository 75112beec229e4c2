package com.seldaro.core.feature.accounting.network

// ── Common request ────────────────────────────────────────────────────────────

@Deprecated("Use AccountingAuditLogRequest instead", ReplaceWith("AccountingAuditLogRequest"))
typealias RetrieveAuditLogRequest = AccountingAuditLogRequest
