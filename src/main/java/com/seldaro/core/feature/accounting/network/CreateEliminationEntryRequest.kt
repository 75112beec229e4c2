/*
 * Bundles an elimination entry's ids, type, debit and credit accounts and amount, all as
 * serializable strings.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

/**
 * When decoding, only description may be absent; it then defaults to empty.
 */
@Serializable
data class CreateEliminationEntryRequest(
    val businessId: String,
    val groupId: String,
    val fiscalPeriodId: String,
    val type: String,
    val debitAccountId: String,
    val creditAccountId: String,
    val amount: String,
    val description: String = ""
)
