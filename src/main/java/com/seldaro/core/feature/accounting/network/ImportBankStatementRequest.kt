/*
 * Serializable request body that sends a bank statement for import into one business's bank
 * account, along with its file format and column mapping.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.BankStatement
import kotlinx.serialization.Serializable

/**
 * Only businessId, bankAccountId and statement are required; format falls back to CSV and
 * columnMapping to an empty map.
 */
@Serializable
data class ImportBankStatementRequest(
    val businessId: String,
    val bankAccountId: String,
    val statement: BankStatement,
    val format: String = "CSV",
    val columnMapping: Map<String, String> = emptyMap()
)
