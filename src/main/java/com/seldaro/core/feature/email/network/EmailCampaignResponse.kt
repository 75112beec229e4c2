/*
 * Serializable envelope for an email campaign response, where missing keys decode to empty strings
 * or a null payload.
 */
package com.seldaro.core.feature.email.network

import com.seldaro.core.feature.email.model.EmailCampaign
import kotlinx.serialization.Serializable

@Serializable
data class EmailCampaignResponse(
    val status: String = "",
    val message: String = "",
    val payload: EmailCampaign? = null
)
