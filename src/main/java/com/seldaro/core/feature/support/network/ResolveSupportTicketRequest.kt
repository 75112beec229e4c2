/*
 * Serializable payload of an id and a business id; resolution stays empty unless supplied.
 */
package com.seldaro.core.feature.support.network

import kotlinx.serialization.Serializable

@Serializable
data class ResolveSupportTicketRequest(
    val id: String,
    val businessId: String,
    val resolution: String = "",
)
