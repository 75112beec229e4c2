/*
 * Holds the result of pairing statement entries against book entries: the matched pairs, the
 * unmatched items from each side, and summary figures.
 */
package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.Serializable

/**
 * The totals and score are separate fields that are not computed from the lists. When decoding,
 * any missing field falls back to its empty or zero default.
 */
@Serializable
data class MatchResult(
    val matchedPairs: List<ReconciledItem> = emptyList(),
    val unmatchedStatement: List<UnmatchedItem> = emptyList(),
    val unmatchedBook: List<UnmatchedItem> = emptyList(),
    val matchScore: Double = 0.0,
    val totalMatches: Int = 0,
    val totalUnmatched: Int = 0
)
