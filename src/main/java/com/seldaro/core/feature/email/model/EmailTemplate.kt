/*
 * Holds an email template as a serializable data record: name, subject, HTML and plain-text
 * bodies, declared variable names, template type and an optional business id.
 */
package com.seldaro.core.feature.email.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so JSON lacking any of these keys still decodes, with type falling
 * back to CUSTOM and businessId to null.
 */
@Serializable
data class EmailTemplate(
    @SerialName("name")
    val name: String = "",
    @SerialName("subject")
    val subject: String = "",
    @SerialName("htmlBody")
    val htmlBody: String = "",
    @SerialName("textBody")
    val textBody: String = "",
    @SerialName("variables")
    val variables: List<String> = emptyList(),
    @SerialName("type")
    val type: EmailTemplateType = EmailTemplateType.CUSTOM,
    @SerialName("businessId")
    val businessId: String? = null,
    @SerialName("isDeleted")
    val isDeleted: Int = 0
) : BaseDataClass()
