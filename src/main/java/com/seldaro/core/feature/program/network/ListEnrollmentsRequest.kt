package com.seldaro.core.feature.program.network

import kotlinx.serialization.Serializable

/**
 * The programs a user is enrolled in; a blank userId means the caller.
 */
@Serializable
data class ListEnrollmentsRequest(
    val userId: String = "",
    val status: String = "",
    val page: Int = 1,
    val limit: Int = 20,
)
