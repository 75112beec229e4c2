/*
 * Lists a budget's approval states; each constant serializes as its own name, which its code also
 * repeats.
 */
package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Approval state of a budget. */
@Serializable
enum class BudgetStatus(@SerialName("status") val code: String) {
    /**
     * AccountingBudgetVersion defaults to DRAFT, so a new version starts here.
     */
    @SerialName("DRAFT") DRAFT("DRAFT"),
    @SerialName("SUBMITTED") SUBMITTED("SUBMITTED"),
    @SerialName("APPROVED") APPROVED("APPROVED"),
    @SerialName("REJECTED") REJECTED("REJECTED"),
}
