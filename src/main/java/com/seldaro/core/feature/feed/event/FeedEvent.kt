/*
 * String constants for the feed endpoint: one base path and the names of its actions.
 */
package com.seldaro.core.feature.feed.event

internal object FeedEvent {
    /**
     * Ends with a slash; none of the action names below start with one.
     */
    const val api = "/api/feed/"
    const val create = "create"
    const val retrieve = "retrieve"
    const val update = "update"
    const val delete = "delete"
    const val like = "like"
    const val comment = "comment"
    const val retrieveComments = "retrieveComments"
}
