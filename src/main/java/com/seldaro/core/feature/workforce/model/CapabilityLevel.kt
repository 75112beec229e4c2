/*
 * Four capability levels as string constants equal to their names; nothing here defines an
 * ordering between them.
 */
package com.seldaro.core.feature.workforce.model

/** Capability skill level. */
public object CapabilityLevel {
    public const val TRAINEE: String = "TRAINEE"
    public const val STANDARD: String = "STANDARD"
    public const val SENIOR: String = "SENIOR"
    public const val SPECIALIST: String = "SPECIALIST"
}
