/*
 * Reasons for membership lifecycle events as string constants equal to their names; nothing here
 * ties a reason to particular event codes.
 */
package com.seldaro.core.feature.workforce.model

/** Membership lifecycle event reason enum. */
public object MembershipEventReason {
    public const val VOLUNTARY: String = "VOLUNTARY"
    public const val INVOLUNTARY: String = "INVOLUNTARY"
    public const val END_OF_CONTRACT: String = "END_OF_CONTRACT"
    public const val RESTRUCTURE: String = "RESTRUCTURE"
    public const val CORRECTION: String = "CORRECTION"
    public const val MIGRATION: String = "MIGRATION"
    public const val OTHER: String = "OTHER"
}
