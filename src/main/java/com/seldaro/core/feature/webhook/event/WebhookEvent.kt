/*
 * Groups compile-time string constants: one webhook subscription API path and five action names
 * whose values equal their identifiers.
 */
package com.seldaro.core.feature.webhook.event

/**
 * Webhook event types
 */
object WebhookEvent {

    const val api: String = "/api/webhook-subscription/"

    const val SUBSCRIBE = "SUBSCRIBE"
    const val UNSUBSCRIBE = "UNSUBSCRIBE"
    const val LIST = "LIST"
    const val TEST = "TEST"
    const val DELIVERY_LOGS = "DELIVERY_LOGS"

}
