/*
 * Records whether a check-in came from a QR scan or manual entry.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CheckInMethod {
    @SerialName("QR_SCAN")
    QR_SCAN,
    @SerialName("MANUAL")
    MANUAL,
}
