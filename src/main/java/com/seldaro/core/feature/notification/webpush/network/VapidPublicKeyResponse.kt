/*
 * Holds the VAPID public key reply that vapidPublicKeyAsync and vapidPublicKey deliver, decoded
 * with kotlinx.serialization.
 */
package com.seldaro.core.feature.notification.webpush.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing JSON fields fall back to an empty key and configured false rather than failing decoding.
 */
@Serializable
data class VapidPublicKeyResponse(
    @SerialName("publicKey")
    val publicKey: String = "",
    @SerialName("configured")
    val configured: Boolean = false,
)
