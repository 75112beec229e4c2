package com.seldaro.core.feature.gathering.model

/**
 * A membership status: `ACTIVE | SUSPENDED | REMOVED`.
 */
object MembershipStatusCode {
    const val ACTIVE = "ACTIVE"
    const val SUSPENDED = "SUSPENDED"
    const val REMOVED = "REMOVED"

    /**
     * A new status constant must also be added to this list.
     */
    val ALL: List<String> = listOf(ACTIVE, SUSPENDED, REMOVED)
}
