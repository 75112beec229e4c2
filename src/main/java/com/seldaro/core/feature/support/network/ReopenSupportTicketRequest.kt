/*
 * Serializable payload of an id and a business id; reason stays empty unless supplied.
 */
package com.seldaro.core.feature.support.network

import kotlinx.serialization.Serializable

@Serializable
data class ReopenSupportTicketRequest(
    val id: String,
    val businessId: String,
    val reason: String = "",
)
