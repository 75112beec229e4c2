/*
 * Serializable result of a statement import, carrying status, session details and any error
 * messages.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

/**
 * Because importedCount and errors have defaults, decoding succeeds without them, giving 0 and an
 * empty list.
 */
@Serializable
data class ImportStatementResponse(
    val status: String,
    val message: String,
    val event: String,
    val sessionId: String,
    val importedCount: Int = 0,
    val errors: List<String> = emptyList()
)
