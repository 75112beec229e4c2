/*
 * Path constants for budget-item endpoints: one base path and five action paths.
 */
package com.seldaro.core.feature.gathering.feature.budget.network

object BudgetItemRoute {
    const val api = "/api/gathering/budget-item"
    const val create = "/create"
    const val update = "/update"
    const val delete = "/delete"
    const val byGathering = "/gathering"
    const val markPaid = "/mark-paid"
}
