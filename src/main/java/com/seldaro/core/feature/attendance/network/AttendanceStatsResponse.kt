/*
 * Holds a kotlinx-serializable status, optional message and optional map from string keys to
 * doubles.
 */
package com.seldaro.core.feature.attendance.network

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when status, message or payload are missing from the input.
 */
@Serializable
data class AttendanceStatsResponse(
    val status: String = "",
    val message: String? = null,
    val payload: Map<String, Double>? = null
)
