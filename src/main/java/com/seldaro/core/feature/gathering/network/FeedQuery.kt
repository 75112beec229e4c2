/*
 * Serializable request for a page of one context's feed, optionally narrowed to one event.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.Serializable

@Serializable
data class FeedQuery(
    val contextId: String,
    val eventId: String? = null,
    val page: Int = 0,
    val pageSize: Int = 20
)
