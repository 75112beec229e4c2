/*
 * Two ownership kinds serialized as their SerialName strings, so reordering them shifts the
 * documented ordinals but not the encoding.
 */
package com.seldaro.core.feature.payment.config.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ordinals:
 *   0 - PLATFORM
 *   1 - VENDOR
 */
@Serializable
enum class GatewayOwnership {
    @SerialName(value = "PLATFORM")
    PLATFORM,

    @SerialName(value = "VENDOR")
    VENDOR
}
