package com.seldaro.core.feature.program.network

import kotlinx.serialization.Serializable

/** Fetch the leaderboard for a program. */
@Serializable
public data class LeaderboardRequest(
    val programId: String = "",
    val page: Int = 1,
    val limit: Int = 20,
)
