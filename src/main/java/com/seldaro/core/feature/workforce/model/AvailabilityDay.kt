/*
 * The seven weekdays as string constants whose values equal their names, so day fields stay plain
 * strings compared by value.
 */
package com.seldaro.core.feature.workforce.model

/** Weekday enum. */
public object AvailabilityDay {
    public const val MONDAY: String = "MONDAY"
    public const val TUESDAY: String = "TUESDAY"
    public const val WEDNESDAY: String = "WEDNESDAY"
    public const val THURSDAY: String = "THURSDAY"
    public const val FRIDAY: String = "FRIDAY"
    public const val SATURDAY: String = "SATURDAY"
    public const val SUNDAY: String = "SUNDAY"
}
