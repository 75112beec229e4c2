/*
 * Two capture modes serialized as their SerialName strings, so reordering them changes ordinals
 * but not the encoded form.
 */
package com.seldaro.core.feature.payment.config.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ordinals:
 *   0 - AUTO
 *   1 - MANUAL
 */
@Serializable
enum class GatewayCaptureMode {
    @SerialName(value = "AUTO")
    AUTO,

    @SerialName(value = "MANUAL")
    MANUAL
}
