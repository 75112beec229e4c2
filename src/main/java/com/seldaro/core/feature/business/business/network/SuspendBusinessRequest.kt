/*
 * Holds a business id and a reason as a serializable payload, encoded under the keys businessId
 * and reason.
 */
package com.seldaro.core.feature.business.business.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SuspendBusinessRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("reason")
    val reason: String
)
