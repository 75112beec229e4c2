/*
 * Holds compile-time string constants for the hosting API: one base path, three resource segments
 * and four action segments.
 */
package com.seldaro.core.feature.hosting.event

object HostingEvent {
    const val api = "/api/hosting"

    const val SITES = "sites"
    const val DEPLOYMENTS = "deployments"
    const val DOMAINS = "domains"

    const val FINALIZE = "finalize"
    const val PROMOTE = "promote"
    const val ROLLBACK = "rollback"
    const val VERIFY = "verify"
}
