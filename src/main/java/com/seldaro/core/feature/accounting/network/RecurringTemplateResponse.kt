/*
 * Decodes a response envelope whose payload holds at most one recurring voucher template.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.RecurringVoucherTemplate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent payload key decodes as null, so callers must check it before use.
 */
@Serializable
data class RecurringTemplateResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: RecurringVoucherTemplate? = null,
)
