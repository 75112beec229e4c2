/*
 * Maps older budget, variance and forecast type names onto their Accounting-prefixed replacements
 * as typealiases, so code using the old names still compiles while warnings and ReplaceWith hints
 * steer it to the new ones.
 */
package com.seldaro.core.feature.accounting.model

/**
 * As aliases, not new types, Budget and AccountingBudget are one type and can be passed
 * interchangeably.
 */
@Deprecated(
    message = "Use AccountingBudget instead",
    replaceWith = ReplaceWith("AccountingBudget")
)
typealias Budget = AccountingBudget

@Deprecated(
    message = "Use AccountingBudgetVersion instead",
    replaceWith = ReplaceWith("AccountingBudgetVersion")
)
typealias BudgetVersion = AccountingBudgetVersion

@Deprecated(
    message = "Use AccountingVarianceReport instead",
    replaceWith = ReplaceWith("AccountingVarianceReport")
)
typealias VarianceReport = AccountingVarianceReport

@Deprecated(
    message = "Use AccountingVarianceLine instead",
    replaceWith = ReplaceWith("AccountingVarianceLine")
)
typealias VarianceLine = AccountingVarianceLine

@Deprecated(
    message = "Use AccountingForecastModel instead",
    replaceWith = ReplaceWith("AccountingForecastModel")
)
typealias ForecastModel = AccountingForecastModel

/**
 * Deleting an alias turns each remaining use of its old name into a compile error rather than a
 * warning.
 */
@Deprecated(
    message = "Use AccountingForecastDataPoint instead",
    replaceWith = ReplaceWith("AccountingForecastDataPoint")
)
typealias ForecastDataPoint = AccountingForecastDataPoint
