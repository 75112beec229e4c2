/*
 * Path constants for budget endpoints: one base path and two action paths.
 */
package com.seldaro.core.feature.gathering.feature.budget.network

object BudgetRoute {
    const val api = "/api/gathering/budget"
    const val setSummary = "/set"
    const val summary = "/summary"
}
