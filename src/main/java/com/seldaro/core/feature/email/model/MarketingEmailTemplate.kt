/*
 * Holds one business's marketing email template as serializable data: subject, HTML and plain-text
 * bodies, placeholder variable names, category, an active flag and an integer deleted marker.
 * Every field has a default, so decoding succeeds when keys are absent.
 */
package com.seldaro.core.feature.email.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Mass mailing HTML templates.
 */
@Serializable
data class MarketingEmailTemplate(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("subject")
    val subject: String = "",
    @SerialName("htmlBody")
    val htmlBody: String = "",
    @SerialName("textBody")
    val textBody: String = "",
    /** Placeholder variables used in the template body. */
    @SerialName("variables")
    val variables: List<String> = emptyList(),
    @SerialName("category")
    val category: EmailMarketingCategory = EmailMarketingCategory.MARKETING,
    @SerialName("isActive")
    val isActive: Boolean = true,
    @SerialName("isDeleted")
    val isDeleted: Int = 0
) : BaseDataClass() {
    /**
     * Holds the only factory, which sets content fields but not status fields.
     */
    companion object {
        /**
         * Takes no isActive or isDeleted parameter, so each template starts with true and 0. For
         * example, create("b1", "Welcome", "Hi", "<p>Hi</p>") yields empty textBody and variables
         * with category MARKETING.
         */
        fun create(
            businessId: String,
            name: String,
            subject: String,
            htmlBody: String,
            textBody: String = "",
            variables: List<String> = emptyList(),
            category: EmailMarketingCategory = EmailMarketingCategory.MARKETING
        ): MarketingEmailTemplate = MarketingEmailTemplate(
            businessId = businessId,
            name = name,
            subject = subject,
            htmlBody = htmlBody,
            textBody = textBody,
            variables = variables,
            category = category
        )
    }
}
