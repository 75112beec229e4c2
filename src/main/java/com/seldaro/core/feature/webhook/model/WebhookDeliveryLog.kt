package com.seldaro.core.feature.webhook.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.extension.uniqueId
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a log entry can be built or deserialized with any fields missing;
 * statusCode 0 and durationMs 0 are the unset values.
 */
@Serializable
data class WebhookDeliveryLog(
    val webhookId: String = "",
    val businessId: String = "",
    val event: String = "",
    val url: String = "",
    val payload: String = "",
    val statusCode: Int = 0,
    val response: String? = null,
    val retryCount: Int = 0,
    val success: Boolean = false,
    val errorMessage: String? = null,
    val durationMs: Long = 0
) : BaseDataClass() {
    // The id lives in BaseDataClass (a second serialized id is refused): a log entry built here gets
    // a new unique id, a decoded one keeps the id it was sent with.
    init { if (id.isEmpty()) id = uniqueId() }
}
