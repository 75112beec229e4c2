/*
 * Holds one business's serializable notification template: the text for one event on one channel,
 * with subject, title, plain and HTML bodies, placeholder names, language and active/default
 * flags. Every field has a default, so decoding fills in any field the input omits. The companion
 * supplies the shared event and channel strings and a shorter factory.
 */
package com.seldaro.core.feature.notification.template.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Notification template model for multi-channel notifications.
 *
 * Events:
 * - ORDER_PLACED, ORDER_SHIPPED, ORDER_DELIVERED
 * - PAYMENT_RECEIVED, LOW_STOCK, REVIEW_RECEIVED
 *
 * Channels: PUSH, EMAIL, SMS, IN_APP, WHATSAPP
 */
@Suppress("BooleanLiteralArgument", "LongMethod")
@Serializable
data class NotificationTemplate(
    val businessId: String = "",
    val name: String = "",
    val event: String = "",
    val channel: String = NotificationTemplate.CHANNEL_PUSH,
    val subject: String = "",
    val title: String = "",
    val body: String = "",
    val htmlBody: String = "",
    val variables: List<String> = emptyList(),
    val language: String = "en",
    val isActive: Boolean = true,
    val isDefault: Boolean = false,
) : BaseDataClass() {
    /**
     * Event and channel are plain Strings, so these constants are the shared spellings; nothing in
     * the class rejects other values.
     */
    companion object {
        const val EVENT_ORDER_PLACED = "ORDER_PLACED"
        const val EVENT_ORDER_SHIPPED = "ORDER_SHIPPED"
        const val EVENT_ORDER_DELIVERED = "ORDER_DELIVERED"
        const val EVENT_PAYMENT_RECEIVED = "PAYMENT_RECEIVED"
        const val EVENT_LOW_STOCK = "LOW_STOCK"
        const val EVENT_REVIEW_RECEIVED = "REVIEW_RECEIVED"

        /**
         * Also the constructor's channel default, so a template built without a channel is a push
         * template.
         */
        const val CHANNEL_PUSH = "PUSH"
        const val CHANNEL_EMAIL = "EMAIL"
        const val CHANNEL_SMS = "SMS"
        const val CHANNEL_IN_APP = "IN_APP"
        const val CHANNEL_WHATSAPP = "WHATSAPP"

        /**
         * Sets only seven fields; subject, htmlBody, language "en", isActive true and isDefault
         * false keep their constructor defaults, so an EMAIL template made here has an empty
         * subject and HTML body.
         */
        fun create(
            businessId: String,
            name: String,
            event: String,
            channel: String = CHANNEL_PUSH,
            title: String = "",
            body: String = "",
            variables: List<String> = emptyList(),
        ) = NotificationTemplate(
            businessId = businessId,
            name = name,
            event = event,
            channel = channel,
            title = title,
            body = body,
            variables = variables,
        )
    }
}
