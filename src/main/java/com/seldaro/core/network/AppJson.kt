package com.seldaro.core.network

import kotlinx.serialization.json.Json

/**
 * Single source of truth for Json configuration across the SDK.
 *
 * This object provides the canonical configured instance that all
 * serialization points should reuse.
 */
object AppJson {

    /**
     * Full-strength Json instance for network responses and requests.
     *
     * - [encodeDefaults] = false: omit fields with their default values to
     *   reduce payload size and avoid sending unnecessary data.
     * - [ignoreUnknownKeys] = true: tolerate forward-compatible API responses.
     * - [coerceInputValues] = true: coerce null/unknown enum values to defaults.
     */
    val json: Json = Json {
        // A request whose fields all equal their defaults encodes as {}.
        encodeDefaults = false
        ignoreUnknownKeys = true
        // This only applies where the property declares a default; otherwise the bad value still
        // throws.
        coerceInputValues = true
    }

    /** Same instance as [json]. */
    val compact: Json
        get() = json
}
