package com.seldaro.core.error

import kotlinx.serialization.Serializable

/**
 * Only code is required when decoding; missing fields take these defaults.
 */
@Serializable
data class ErrorResponse(
    val status: String = "ERROR",
    val code: String,
    val message: String = "",
    val details: Map<String, String> = emptyMap(),
)
