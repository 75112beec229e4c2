/*
 * Serializable body pairing a business id with a rejection reason.
 */
package com.seldaro.core.feature.business.business.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is absent.
 */
@Serializable
data class RejectBusinessRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("reason")
    val reason: String
)
