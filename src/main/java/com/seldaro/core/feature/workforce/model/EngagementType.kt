/*
 * Six engagement types as string constants equal to their names; this object does no validation,
 * so other strings are not rejected here.
 */
package com.seldaro.core.feature.workforce.model

/** Member engagement type enum. */
public object EngagementType {
    public const val EMPLOYEE: String = "EMPLOYEE"
    public const val CONTRACTOR: String = "CONTRACTOR"
    public const val VOLUNTEER: String = "VOLUNTEER"
    public const val INTERN: String = "INTERN"
    public const val TEMP: String = "TEMP"
    public const val PARTNER: String = "PARTNER"
}
