/*
 * Holds an email address and business id as a serializable request body.
 */
package com.seldaro.core.feature.email.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes both fields under their SerialName keys.
 */
@Serializable
data class UnsubscribeEmailRequest(
    @SerialName("email")
    val email: String,
    @SerialName("businessId")
    val businessId: String,
)
