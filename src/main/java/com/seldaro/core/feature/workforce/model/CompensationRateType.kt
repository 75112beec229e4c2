/*
 * Rate types as string constants equal to their names; HOURLY has the same text as
 * CompensationComponent.HOURLY, so a bare string cannot show which set it came from.
 */
package com.seldaro.core.feature.workforce.model

/** Compensation rate type enum. */
public object CompensationRateType {
    public const val HOURLY: String = "HOURLY"
    public const val DAILY: String = "DAILY"
    public const val WEEKLY: String = "WEEKLY"
    public const val MONTHLY: String = "MONTHLY"
    public const val ANNUAL: String = "ANNUAL"
    public const val PER_UNIT: String = "PER_UNIT"
    public const val PERCENT: String = "PERCENT"
    public const val ONE_TIME: String = "ONE_TIME"
}
