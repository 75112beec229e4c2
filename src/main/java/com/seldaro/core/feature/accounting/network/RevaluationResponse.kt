package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.RevaluationResult
import kotlinx.serialization.Serializable

/**
 * Response envelope for the currency revaluation endpoint.
 *
 * @property status  Outcome status of the operation.
 * @property message Human-readable description of the operation's outcome.
 * @property event   Event code reported with the response.
 * @property payload Result details; `null` when absent.
 */
@Serializable
data class RevaluationResponse(
    val status:  String,
    val message: String,
    val event:   String,
    val payload: RevaluationResult? = null
)
