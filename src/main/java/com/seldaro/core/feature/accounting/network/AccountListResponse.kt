/*
 * Holds a decoded page of accounts: its status fields, the account list and its paging values.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.Account
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only status, message and event must be in the JSON; a missing payload decodes as an empty list,
 * totalCount and page as 0, and limit as 50.
 */
@Serializable
data class AccountListResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: List<Account> = emptyList(),
    @SerialName("totalCount")
    val totalCount: Long = 0,
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50,
)
