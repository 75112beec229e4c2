/*
 * Serializable request body carrying a list of account-creation requests for one business, plus an
 * updateExisting flag that defaults to false.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With kotlinx defaults, an updateExisting left at false is omitted from the encoded JSON unless
 * encodeDefaults is set.
 */
@Serializable
data class ImportAccountsRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("accounts")
    val accounts: List<CreateAccountRequest>,
    @SerialName("updateExisting")
    val updateExisting: Boolean = false
)
