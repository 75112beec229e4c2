/*
 * Holds compile-time string constants for the email-marketing routes, grouped as templates,
 * campaigns and subscribers.
 */
package com.seldaro.core.feature.email.event

/** Email-marketing Events; each name is a path relative to [api]. */
object EmailMarketingEvent {
    /**
     * Joining this with a name gives the full route, e.g. template/create becomes
     * /api/email/marketing/template/create.
     */
    const val api = "/api/email/marketing/"

    const val TEMPLATE_CREATE = "template/create"
    const val TEMPLATE_UPDATE = "template/update"
    /**
     * The text matches the plain email template routes, so only the prefix tells them apart.
     */
    const val TEMPLATE_RETRIEVE = "template/retrieve"
    const val TEMPLATE_DELETE = "template/delete"

    const val CAMPAIGN_CREATE = "campaign/create"
    const val CAMPAIGN_SEND = "campaign/send"
    const val CAMPAIGN_RETRIEVE = "campaign/retrieve"
    const val CAMPAIGN_STATS = "campaign/stats"
    const val CAMPAIGN_CANCEL = "campaign/cancel"

    const val SUBSCRIBER_SUBSCRIBE = "subscriber/subscribe"
    const val SUBSCRIBER_UNSUBSCRIBE = "subscriber/unsubscribe"
    const val SUBSCRIBER_RETRIEVE = "subscriber/retrieve"
}
