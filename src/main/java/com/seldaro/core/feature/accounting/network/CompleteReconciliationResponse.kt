/*
 * Reply to completing a reconciliation: status, message and event strings, plus the resulting
 * reconciliation when one is returned.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.BankReconciliation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payload defaults to null, so a reply without that key still decodes and callers must handle its
 * absence.
 */
@Serializable
data class CompleteReconciliationResponse(
    @SerialName("status")
    val status : String,
    @SerialName("message")
    val message : String,
    @SerialName("event")
    val event : String,
    @SerialName("payload")
    val payload : BankReconciliation? = null
)
