/*
 * Compensation line-item components as string constants whose values equal their names; as const
 * vals they are inlined at compile time, so changing a value changes the string compiled into
 * every caller.
 */
package com.seldaro.core.feature.workforce.model

/** Compensation line-item component enum. */
public object CompensationComponent {
    public const val BASE: String = "BASE"
    public const val HOURLY: String = "HOURLY"
    public const val COMMISSION: String = "COMMISSION"
    public const val BONUS: String = "BONUS"
    public const val ALLOWANCE: String = "ALLOWANCE"
    public const val TIP_SHARE: String = "TIP_SHARE"
    public const val OVERTIME: String = "OVERTIME"
    public const val PIECE_RATE: String = "PIECE_RATE"
    public const val DEDUCTION: String = "DEDUCTION"
}
