/*
 * Keeps the older unprefixed response names compiling by aliasing each one to its
 * Accounting-prefixed type. A typealias creates no new type, so values pass freely between the old
 * and new names and serialize exactly as the target classes do.
 */
package com.seldaro.core.feature.accounting.network

/**
 * Each ReplaceWith lets the IDE rewrite a usage to the new name as a quick-fix. The default
 * deprecation level only raises a warning, so existing callers still build.
 */
@Deprecated("Use AccountingBudgetResponse instead", ReplaceWith("AccountingBudgetResponse"))
typealias BudgetResponse = AccountingBudgetResponse

@Deprecated("Use AccountingBudgetListResponse instead", ReplaceWith("AccountingBudgetListResponse"))
typealias BudgetListResponse = AccountingBudgetListResponse

@Deprecated("Use AccountingBudgetVersionResponse instead", ReplaceWith("AccountingBudgetVersionResponse"))
typealias BudgetVersionResponse = AccountingBudgetVersionResponse

@Deprecated("Use AccountingBudgetVersionListResponse instead", ReplaceWith("AccountingBudgetVersionListResponse"))
typealias BudgetVersionListResponse = AccountingBudgetVersionListResponse

@Deprecated("Use AccountingVarianceReportResponse instead", ReplaceWith("AccountingVarianceReportResponse"))
typealias VarianceReportResponse = AccountingVarianceReportResponse

@Deprecated("Use AccountingForecastModelResponse instead", ReplaceWith("AccountingForecastModelResponse"))
typealias ForecastModelResponse = AccountingForecastModelResponse

@Deprecated("Use AccountingCopyBudgetResponse instead", ReplaceWith("AccountingCopyBudgetResponse"))
typealias CopyBudgetResponse = AccountingCopyBudgetResponse
