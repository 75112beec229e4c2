/*
 * Holds one email's delivery record: recipient, subject, status, provider, and optional ids or
 * error text.
 */
package com.seldaro.core.feature.email.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing fields and status starts as QUEUED.
 */
@Serializable
internal data class EmailLog(
    val to: String = "",
    val subject: String = "",
    val templateName: String? = null,
    val status: EmailStatus = EmailStatus.QUEUED,
    val provider: String = "",
    val messageId: String? = null,
    val businessId: String? = null,
    val userId: String? = null,
    val errorMessage: String? = null,
) : BaseDataClass()
