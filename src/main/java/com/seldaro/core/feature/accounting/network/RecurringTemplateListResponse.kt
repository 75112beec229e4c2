/*
 * Decodes a response envelope whose payload holds a list of recurring voucher templates.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.RecurringVoucherTemplate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing payload key decodes as an empty list, while status, message and event must be present.
 */
@Serializable
data class RecurringTemplateListResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: List<RecurringVoucherTemplate> = emptyList(),
)
