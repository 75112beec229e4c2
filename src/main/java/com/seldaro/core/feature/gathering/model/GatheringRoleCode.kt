package com.seldaro.core.feature.gathering.model

/**
 * Canonical Gathering role vocabulary. The numeric rank is a *derived*
 * number for comparing roles, never stored.
 */
object GatheringRoleCode {
    const val OWNER = "OWNER"
    const val ADMIN = "ADMIN"
    const val MANAGER = "MANAGER"
    const val CONTRIBUTOR = "CONTRIBUTOR"
    const val PARTICIPANT = "PARTICIPANT"
    const val VIEWER = "VIEWER"

    /** Returned for an unknown/missing role. Comparisons against a known role fail closed. */
    const val UNKNOWN_RANK: Int = -1

    /**
     * Gaps of 10 leave room to rank new roles between existing ones.
     */
    private val RANK: Map<String, Int> = mapOf(
        VIEWER to 0,
        PARTICIPANT to 10,
        CONTRIBUTOR to 20,
        MANAGER to 30,
        ADMIN to 40,
        OWNER to 50,
    )

    val ALL: List<String> = listOf(OWNER, ADMIN, MANAGER, CONTRIBUTOR, PARTICIPANT, VIEWER)

    fun rankOf(code: String): Int =
        RANK[code.trim().uppercase()] ?: UNKNOWN_RANK

    fun satisfies(code: String, floor: String): Boolean {
        val have = rankOf(code)
        val need = rankOf(floor)
        // An unknown role on either side denies, so an unknown floor never lets everyone through.
        if (have == UNKNOWN_RANK || need == UNKNOWN_RANK) return false
        return have >= need
    }

    /**
     * Returns null for anything outside ALL, so callers can reject free-form roles.
     */
    fun canonical(code: String): String? {
        val upper = code.trim().uppercase()
        return if (upper in ALL) upper else null
    }
}
