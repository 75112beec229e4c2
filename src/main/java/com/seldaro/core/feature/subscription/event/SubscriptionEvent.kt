/*
 * Groups string constants for subscription plans, subscriptions and invoices: a REST path prefix
 * and a collection name for each, plus seven action names.
 */
package com.seldaro.core.feature.subscription.event

/**
 * The private constructor blocks instances, so callers read only the companion's constants.
 */
class SubscriptionEvent private constructor() {
    companion object {
        const val planApi = "/api/subscription-plan/"
        const val subscriptionApi = "/api/subscription/"
        const val invoiceApi = "/api/subscription-invoice/"

        const val collectionPlan = "SubscriptionPlan"
        const val collectionSubscription = "Subscription"
        const val collectionInvoice = "SubscriptionInvoice"

        const val CREATE = "CREATE"
        const val RETRIEVE = "RETRIEVE"
        const val UPDATE = "UPDATE"
        const val CANCEL = "CANCEL"
        const val PAUSE = "PAUSE"
        const val RESUME = "RESUME"
        const val LIST = "LIST"
    }
}
