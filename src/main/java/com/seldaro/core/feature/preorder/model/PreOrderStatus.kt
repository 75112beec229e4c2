/*
 * Lists pre-order states carried in JSON.
 */
package com.seldaro.core.feature.preorder.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PreOrderStatus {
    @SerialName("PENDING")
    PENDING,
    @SerialName("CONFIRMED")
    CONFIRMED,
    @SerialName("AVAILABLE")
    AVAILABLE,
    @SerialName("FULFILLED")
    FULFILLED,
    @SerialName("CANCELLED")
    CANCELLED
}
