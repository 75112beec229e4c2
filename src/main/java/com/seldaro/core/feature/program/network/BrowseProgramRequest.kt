package com.seldaro.core.feature.program.network

import kotlinx.serialization.Serializable

/** Browse programs, optionally filtered by category. */
@Serializable
public data class BrowseProgramRequest(
    val category: String = "",
    val page: Int = 1,
    val limit: Int = 20,
)
