/*
 * Serializable request that names a payout schedule by its id and business id.
 */
package com.seldaro.core.feature.payout.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrievePayoutScheduleRequest(
    val id: String = "",
    val businessId: String = "",
)
