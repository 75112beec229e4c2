package com.seldaro.core.error

import com.seldaro.core.network.AppJson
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

/** Decodes an error body as [ErrorResponse]; null when it is blank or not that shape. */
fun decodeErrorEnvelope(body: String?): ErrorResponse? {
    if (body.isNullOrBlank()) return null
    return try {
        AppJson.json.decodeFromString(ErrorResponse.serializer(), body)
    } catch (_: IllegalArgumentException) {
        null
    }
}
