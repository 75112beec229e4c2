/*
 * Holds the role audit action values as plain string constants and gathers them in ALL, in
 * declaration order.
 */
package com.seldaro.core.feature.gathering.model

/**
 * Catalogue of role audit action values, kept flat as plain String
 * constants rather than an enum.
 */
public object RoleAuditAction {
    /**
     * Each value equals its constant's name, and ALL is written out by hand, so a new constant is
     * left out of it until it is added there too.
     */
    public const val ROLE_GRANTED: String = "ROLE_GRANTED"
    public const val ROLE_CHANGED: String = "ROLE_CHANGED"
    public const val ROLE_REVOKED: String = "ROLE_REVOKED"
    public const val MEMBER_LEFT: String = "MEMBER_LEFT"
    public const val PERSONA_CHANGED: String = "PERSONA_CHANGED"

    /**
     * Because these are const, their strings are inlined at compile time into the code that reads
     * them.
     */
    public const val DENIED_OVERRIDE_SET: String = "DENIED_OVERRIDE_SET"

    public const val INVITE_CREATED: String = "INVITE_CREATED"
    public const val INVITE_ACCEPTED: String = "INVITE_ACCEPTED"
    public const val INVITE_REVOKED: String = "INVITE_REVOKED"

    public const val INVITE_EXPIRED: String = "INVITE_EXPIRED"

    public const val OWNERSHIP_TRANSFERRED: String = "OWNERSHIP_TRANSFERRED"

    public const val STEP_UP_PASSED: String = "STEP_UP_PASSED"
    public const val STEP_UP_FAILED: String = "STEP_UP_FAILED"

    /**
     * ALL holds fifteen values with no duplicates, so its size matches the number of constants
     * declared here.
     */
    public const val WITHDRAWAL_REQUESTED: String = "WITHDRAWAL_REQUESTED"

    public const val PAYOUT_ACCOUNT_ADDED: String = "PAYOUT_ACCOUNT_ADDED"

    /** Every defined action value. */
    public val ALL: List<String> = listOf(
        ROLE_GRANTED, ROLE_CHANGED, ROLE_REVOKED, MEMBER_LEFT, PERSONA_CHANGED,
        DENIED_OVERRIDE_SET,
        INVITE_CREATED, INVITE_ACCEPTED, INVITE_REVOKED, INVITE_EXPIRED,
        OWNERSHIP_TRANSFERRED,
        STEP_UP_PASSED, STEP_UP_FAILED,
        WITHDRAWAL_REQUESTED,
        PAYOUT_ACCOUNT_ADDED,
    )
}
