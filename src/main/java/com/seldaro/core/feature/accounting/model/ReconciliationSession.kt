package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * An open reconciliation of an imported statement; its id is the sessionId that the match,
 * unmatch and complete requests carry.
 */
@Serializable
data class ReconciliationSession(
    val businessId: String = "",
    val bankAccountId: String = "",
    val status: ReconciliationStatus = ReconciliationStatus.IN_PROGRESS,
    val statementItems: List<BankTransaction> = emptyList(),
    val matchedItems: List<ReconciledItem> = emptyList(),
    val unmatchedStatementItems: List<UnmatchedItem> = emptyList(),
    val unmatchedBookItems: List<UnmatchedItem> = emptyList(),
    val startedAt: String = "",
    val startedBy: String = "",
) : BaseDataClass()
