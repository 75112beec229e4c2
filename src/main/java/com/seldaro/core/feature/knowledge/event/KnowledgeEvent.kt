package com.seldaro.core.feature.knowledge.event

/**
 * Full endpoint URLs are formed by appending a path constant to api.
 */
object KnowledgeEvent {

    /** Reusable server-relative base path. */
    const val api = "/api/knowledge"

    /** Endpoint paths relative to [api]. */
    const val syncPush = "/sync/push"
    const val syncPull = "/sync/pull"
    const val search   = "/search"

}
