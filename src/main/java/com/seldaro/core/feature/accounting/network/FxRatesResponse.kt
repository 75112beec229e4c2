/*
 * Serializable envelope of status, message and event text, whose payload of FxRate entries decodes
 * as an empty list when absent.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.FxRate
import kotlinx.serialization.Serializable

@Serializable
data class FxRatesResponse(
    val status: String,
    val message: String,
    val event: String,
    val payload: List<FxRate> = emptyList(),
)
