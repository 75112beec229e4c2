/*
 * Three capability statuses as string constants whose values match their names.
 */
package com.seldaro.core.feature.workforce.model

/** Capability lifecycle status. */
public object CapabilityStatus {
    public const val ACTIVE: String = "ACTIVE"
    public const val INACTIVE: String = "INACTIVE"
    public const val PENDING: String = "PENDING"
}
