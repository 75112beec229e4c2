/*
 * Holds one WhatsApp message as a serializable value that carries routing, template, media,
 * delivery-timestamp and error fields. Because every property has a default, a decoder can build
 * it from input that lacks some keys. The companion factories fill only the fields needed for an
 * outgoing text or template message.
 */
package com.seldaro.core.feature.whatsapp.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Unset text fields stay as empty strings, with status SENT and isIncoming false.
 */
@Serializable
data class WhatsAppMessage(
    val businessId: String = "",
    val to: String = "",
    val fromPhone: String = "",
    val templateName: String = "",
    val templateParams: List<String> = emptyList(),
    val messageType: WhatsAppMessageType = WhatsAppMessageType.TEXT,
    val status: WhatsAppMessageStatus = WhatsAppMessageStatus.SENT,
    val sentAt: String = "",
    val deliveredAt: String = "",
    val readAt: String = "",
    val failedAt: String = "",
    val content: String = "",
    val mediaUrl: String = "",
    val mediaMimeType: String = "",
    val metaMessageId: String = "",
    val errorCode: String = "",
    val errorMessage: String = "",
    val conversationId: String = "",
    val isIncoming: Boolean = false,
) : BaseDataClass() {
    companion object {
        /**
         * Sets messageType to TEXT explicitly, even though it matches the default, and leaves
         * templateName and templateParams empty.
         */
        fun createTextMessage(
            businessId: String,
            to: String,
            content: String,
        ) = WhatsAppMessage(
            businessId = businessId,
            to = to,
            messageType = WhatsAppMessageType.TEXT,
            content = content,
        )

        /**
         * For example, templateName "order_ready" with params ["A-17"] yields a TEMPLATE message
         * whose content stays empty.
         */
        fun createTemplateMessage(
            businessId: String,
            to: String,
            templateName: String,
            templateParams: List<String> = emptyList(),
        ) = WhatsAppMessage(
            businessId = businessId,
            to = to,
            templateName = templateName,
            templateParams = templateParams,
            messageType = WhatsAppMessageType.TEMPLATE,
        )
    }
}
