/*
 * Serializable request body for fetching email templates; the business id and the template type
 * are both optional and default to null when not given.
 */
package com.seldaro.core.feature.email.network

import com.seldaro.core.feature.email.model.EmailTemplateType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RetrieveEmailTemplatesRequest(
    @SerialName("businessId")
    val businessId: String? = null,
    @SerialName("type")
    val type: EmailTemplateType? = null,
)
