package com.seldaro.core.feature.platform.network

import kotlinx.serialization.Serializable

/**
 * The `{status, message, payload}` envelope of the platform-profile routes; payload is a profile or
 * a list of them. All fields default, so missing JSON keys still decode.
 */
@Serializable
internal data class ApiEnvelope<T>(
    val status: String = "",
    val message: String? = null,
    val payload: T? = null,
)
