/*
 * Holds one email campaign's settings and results as a serializable value, with a factory for new
 * unsent campaigns.
 */
package com.seldaro.core.feature.email.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding input that omits a key yields an empty string, empty
 * list, zero rate or DRAFT status instead of failing.
 */
@Serializable
data class EmailCampaign(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("templateId")
    val templateId: String = "",
    @SerialName("recipientList")
    val recipientList: List<String> = emptyList(),
    @SerialName("scheduledAt")
    val scheduledAt: String = "",
    @SerialName("sentAt")
    val sentAt: String = "",
    @SerialName("status")
    val status: EmailCampaignStatus = EmailCampaignStatus.DRAFT,
    @SerialName("openRate")
    val openRate: Double = 0.0,
    @SerialName("clickRate")
    val clickRate: Double = 0.0
) : BaseDataClass() {

    companion object {
        /**
         * Leaves sentAt empty, status DRAFT and both rates at 0.0, and leaves scheduledAt empty
         * when it is omitted.
         */
        fun create(businessId: String, templateId: String, recipientList: List<String>, scheduledAt: String = ""): EmailCampaign {
            return EmailCampaign(
                businessId = businessId,
                templateId = templateId,
                recipientList = recipientList,
                scheduledAt = scheduledAt
            )
        }
    }
}
