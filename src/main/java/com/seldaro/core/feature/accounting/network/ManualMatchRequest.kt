/*
 * Serializable request body that pairs one statement item with one book item for a session.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class ManualMatchRequest(
    val businessId: String,
    val sessionId: String,
    val statementItemId: String,
    val bookItemId: String,
    val matchedBy: String
)
