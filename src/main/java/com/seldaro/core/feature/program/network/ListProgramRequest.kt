package com.seldaro.core.feature.program.network

import kotlinx.serialization.Serializable

/**
 * The owner's programs; blank filters match all.
 */
@Serializable
data class ListProgramRequest(
    val businessId: String = "",
    val status: String = "",
    val page: Int = 1,
    val limit: Int = 20,
)
