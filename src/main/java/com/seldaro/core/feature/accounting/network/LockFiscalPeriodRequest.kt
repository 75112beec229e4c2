/*
 * Serializable payload naming a fiscal period, its business and who locks it.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class LockFiscalPeriodRequest(
    val id: String,
    val businessId: String,
    val lockedBy: String
)
