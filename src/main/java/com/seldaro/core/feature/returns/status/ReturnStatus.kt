/*
 * Lists the states a return request can be in, each serialized under a name identical to its
 * constant.
 */
package com.seldaro.core.feature.returns.status

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Lifecycle of a return request.
 */
@Serializable
enum class ReturnStatus {
    /**
     * Wire names are pinned here, so renaming a constant keeps its serialized form.
     */
    @SerialName("REQUESTED")   REQUESTED,
    @SerialName("APPROVED")    APPROVED,
    @SerialName("REJECTED")    REJECTED,
    @SerialName("SHIPPED_BACK") SHIPPED_BACK,
    @SerialName("RECEIVED")    RECEIVED,
    @SerialName("REFUNDED")    REFUNDED
}
