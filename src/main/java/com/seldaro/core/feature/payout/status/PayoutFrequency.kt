/*
 * Names how often a payout recurs; each serialized name equals its constant, so JSON uses
 * identical spelling.
 */
package com.seldaro.core.feature.payout.status

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PayoutFrequency {
    @SerialName("DAILY")
    DAILY,
    @SerialName("WEEKLY")
    WEEKLY,
    @SerialName("BIWEEKLY")
    BIWEEKLY,
    @SerialName("MONTHLY")
    MONTHLY
}
