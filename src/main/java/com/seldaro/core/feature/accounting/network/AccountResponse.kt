/*
 * Models a server reply as kotlinx.serialization data: three required strings plus an optional
 * Account payload.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.Account
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "payload" key decodes to null, but a missing status, message or event key makes
 * decoding fail.
 */
@Serializable
data class AccountResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: Account? = null,
)
