/*
 * Decodes a list of payout schedules from the "payload" key; payload stays null when that key is
 * missing from the JSON.
 */
package com.seldaro.core.feature.payout.network

import com.seldaro.core.feature.payout.model.PayoutSchedule
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayoutScheduleListResponse(
    @SerialName("payload")
    val payload: List<PayoutSchedule>? = null,
)
