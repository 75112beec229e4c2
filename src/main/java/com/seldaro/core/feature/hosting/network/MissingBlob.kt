/*
 * Serializable pair of a SHA-256 string and an upload URL; defaults let decoding succeed when
 * either field is missing.
 */
package com.seldaro.core.feature.hosting.network

import kotlinx.serialization.Serializable

@Serializable
data class MissingBlob(
    val sha256: String = "",
    val uploadUrl: String = "",
)
