/*
 * Serializable request body to close one fiscal period of a business, naming who closed it.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

/**
 * When carryForward is absent from decoded input, it takes the value true.
 */
@Serializable
data class CloseFiscalPeriodRequest(
    val id: String,
    val businessId: String,
    val closedBy: String,
    val carryForward: Boolean = true
)
