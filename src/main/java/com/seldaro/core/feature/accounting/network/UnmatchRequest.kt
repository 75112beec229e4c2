/*
 * Serializable request body carrying business, session and pair identifiers, plus who unmatched.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class UnmatchRequest(val businessId: String, val sessionId: String, val pairId: String, val unmatchedBy: String)
