/*
 * Membership lifecycle event codes as string constants equal to their names, covering seats,
 * invites, hiring, role, title, pay, scope and engagement changes, leave, suspension and exits; no
 * transitions or checks between codes are defined here.
 */
package com.seldaro.core.feature.workforce.model

/** Membership lifecycle event code enum. */
public object MembershipEventCode {
    public const val SEAT_CREATED: String = "SEAT_CREATED"
    /**
     * Same text as MembershipStatus.INVITED, so an event code and a status cannot be told apart by
     * value alone.
     */
    public const val INVITED: String = "INVITED"
    public const val INVITE_REVOKED: String = "INVITE_REVOKED"
    public const val HIRED: String = "HIRED"
    public const val REHIRED: String = "REHIRED"
    public const val ROLE_CHANGED: String = "ROLE_CHANGED"
    public const val TITLE_CHANGED: String = "TITLE_CHANGED"
    public const val PAY_CHANGED: String = "PAY_CHANGED"
    public const val STORE_SCOPE_CHANGED: String = "STORE_SCOPE_CHANGED"
    public const val ENGAGEMENT_TYPE_CHANGED: String = "ENGAGEMENT_TYPE_CHANGED"
    public const val LEAVE_STARTED: String = "LEAVE_STARTED"
    public const val LEAVE_ENDED: String = "LEAVE_ENDED"
    /**
     * Likewise matches MembershipStatus.SUSPENDED as a string.
     */
    public const val SUSPENDED: String = "SUSPENDED"
    public const val REINSTATED: String = "REINSTATED"
    public const val RESIGNED: String = "RESIGNED"
    public const val TERMINATED: String = "TERMINATED"
    public const val SEAT_VACATED: String = "SEAT_VACATED"
    public const val SEAT_RETIRED: String = "SEAT_RETIRED"
}
