/*
 * Six membership states as string constants equal to their names; no allowed transitions between
 * them are defined here.
 */
package com.seldaro.core.feature.workforce.model

/** Membership lifecycle-arc enum. */
public object MembershipStatus {
    public const val VACANT: String = "VACANT"
    public const val INVITED: String = "INVITED"
    public const val ACTIVE: String = "ACTIVE"
    public const val ON_LEAVE: String = "ON_LEAVE"
    public const val SUSPENDED: String = "SUSPENDED"
    public const val ENDED: String = "ENDED"
}
