/*
 * Holds one bank-statement reconciliation for a business account as an immutable, serializable
 * record. It carries the statement and book opening and closing balances, a stored difference,
 * matched items, unmatched items from each side, a status, and who imported or completed it and
 * when. It computes nothing, so difference and status are whatever the caller sets.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization fills any key missing from input, and an
 * empty instance starts IN_PROGRESS with zero Money. Explicit SerialName keys keep wire names
 * fixed if properties are renamed, dates are plain strings with no format check, and only
 * completedAt and completedBy may be null.
 */
@Serializable
data class BankReconciliation(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("bankAccountId")
    val bankAccountId: String = "",
    @SerialName("statementDate")
    val statementDate: String = "",
    @SerialName("statementPeriodStart")
    val statementPeriodStart: String = "",
    @SerialName("statementPeriodEnd")
    val statementPeriodEnd: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("statementOpeningBalance")
    val statementOpeningBalance: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("statementClosingBalance")
    val statementClosingBalance: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("bookOpeningBalance")
    val bookOpeningBalance: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("bookClosingBalance")
    val bookClosingBalance: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("difference")
    val difference: Money = Money.ZERO,
    @SerialName("matchedItems")
    val matchedItems: List<ReconciledItem> = emptyList(),
    @SerialName("unmatchedStatementItems")
    val unmatchedStatementItems: List<UnmatchedItem> = emptyList(),
    @SerialName("unmatchedBookItems")
    val unmatchedBookItems: List<UnmatchedItem> = emptyList(),
    @SerialName("status")
    val status: ReconciliationStatus = ReconciliationStatus.IN_PROGRESS,
    @SerialName("importedAt")
    val importedAt: String = "",
    @SerialName("importedBy")
    val importedBy: String = "",
    @SerialName("completedAt")
    val completedAt: String? = null,
    @SerialName("completedBy")
    val completedBy: String? = null,
    @SerialName("notes")
    val notes: String = ""
) : BaseDataClass()
