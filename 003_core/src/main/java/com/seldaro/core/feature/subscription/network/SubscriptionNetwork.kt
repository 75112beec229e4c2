package com.seldaro.core.feature.subscription.network

import com.seldaro.core.constant.SeldaroConfig

/**
 * Resolves the REST endpoint for a subscription API event through the shared config.
 */
fun subscriptionRouteFor(api: String, event: String): String {
    return SeldaroConfig.Companion.shared().getRestApiEndPointFor(api, event)
}
