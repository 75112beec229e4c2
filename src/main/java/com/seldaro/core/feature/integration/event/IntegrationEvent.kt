/*
 * Compile-time string constants: one base path plus ten operation names whose values match their
 * constant names exactly.
 */
package com.seldaro.core.feature.integration.event

object IntegrationEvent {
    /**
     * Ends in a slash, so a segment can be appended directly.
     */
    const val api = "/api/integration/"
    const val CREATE = "CREATE"
    const val UPDATE = "UPDATE"
    const val DELETE = "DELETE"
    const val RETRIEVE = "RETRIEVE"
    const val TRIGGER_SYNC = "TRIGGER_SYNC"
    const val GET_SYNC_JOBS = "GET_SYNC_JOBS"
    const val CANCEL_SYNC = "CANCEL_SYNC"
    const val GET_OAUTH_URL = "GET_OAUTH_URL"
    const val COMPLETE_OAUTH = "COMPLETE_OAUTH"
    const val TEST_CONNECTION = "TEST_CONNECTION"
}
