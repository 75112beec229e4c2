package com.seldaro.core.feature.program.network

import kotlinx.serialization.Serializable

/**
 * A program's proof submissions; blank filters match all.
 */
@Serializable
data class ListSubmissionsRequest(
    val programId: String = "",
    val stepId: String = "",
    val userId: String = "",
    val reviewStatus: String = "",
    val page: Int = 1,
    val limit: Int = 20,
)
