/*
 * Holds the data sent to create an account as a kotlinx-serializable value; only businessId,
 * accountCode, name and type must be given, and every other field has a default.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.AccountType
import com.seldaro.core.feature.accounting.model.AccountingTaxConfig
import kotlinx.serialization.Serializable

/**
 * openingBalance is held as text with a default of "0", and taxConfig stays null unless supplied.
 */
@Serializable
data class CreateAccountRequest(
    val businessId: String,
    val accountCode: String,
    val name: String,
    val type: AccountType,
    val parentAccountId: String = "",
    val currencyCode: String = "INR",
    val description: String = "",
    val openingBalance: String = "0",
    val dimensions: Map<String, String> = emptyMap(),
    val taxConfig: AccountingTaxConfig? = null,
)
