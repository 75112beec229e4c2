package com.seldaro.core.feature.cohort.network

import kotlinx.serialization.Serializable

/**
 * Envelope kept simple and forgiving: {status, message, payload}.
 * Any field missing from the server's payload falls back to its default.
 */
@Serializable
internal data class SummaryEnvelope(
    val status: String = "",
    val message: String? = null,
    val payload: CohortSummary? = null,
)
