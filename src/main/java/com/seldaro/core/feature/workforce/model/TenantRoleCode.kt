package com.seldaro.core.feature.workforce.model

/**
 * The canonical tenant-role ladder ([TenantRoleCode]), lowest → highest:
 * `MEMBER < STAFF < MANAGER < ADMIN < OWNER`.
 *
 * A role is carried as a plain uppercase string (e.g. `"OWNER"`); [rankOf]/[satisfies]
 * map it onto the rank so a surface can gate by value via [satisfies].
 */
public object TenantRoleCode {
    public const val MEMBER: String = "MEMBER"
    public const val STAFF: String = "STAFF"
    public const val MANAGER: String = "MANAGER"
    public const val ADMIN: String = "ADMIN"
    public const val OWNER: String = "OWNER"

    /** Sentinel rank for an unrecognised role (fail-closed below MEMBER). */
    public const val UNKNOWN_RANK: Int = -1

    /**
     * Numeric rank of [code] (case-insensitive). A [TenantRoleCode] constant maps to it;
     * anything else ranks [UNKNOWN_RANK], which [satisfies] treats as insufficient —
     * never granting a role it cannot verify.
     */
    public fun rankOf(code: String): Int =
        when (code.trim().uppercase()) {
            // Input is trimmed and uppercased first, so " owner " ranks 40.
            MEMBER -> RANK_MEMBER
            STAFF -> RANK_STAFF
            MANAGER -> RANK_MANAGER
            ADMIN -> RANK_ADMIN
            OWNER -> RANK_OWNER
            else -> UNKNOWN_RANK
        }

    /** Membership is the floor (a member is a known tenant user). */
    private const val RANK_MEMBER: Int = 0

    /**
     * Ranks step by 10; only their order matters to satisfies.
     */
    private const val RANK_STAFF: Int = 10

    private const val RANK_MANAGER: Int = 20

    private const val RANK_ADMIN: Int = 30

    private const val RANK_OWNER: Int = 40

    /**
     * True when [code] is a recognised role at or above [floor]. An unknown [code] or
     * [floor] never satisfies — it yields `false` (fail-closed), so an out-of-contract
     * role string can never unlock an operator surface.
     */
    public fun satisfies(
        code: String,
        floor: String,
    ): Boolean {
        val rank = rankOf(code)
        val floorRank = rankOf(floor)
        // Both sides must be known, so an unknown floor denies everyone, OWNER included. Example:
        // STAFF (10) against floor MANAGER (20) gives false.
        return rank != UNKNOWN_RANK && floorRank != UNKNOWN_RANK && rank >= floorRank
    }
}
