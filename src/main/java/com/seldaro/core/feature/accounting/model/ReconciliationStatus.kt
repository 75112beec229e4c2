/*
 * Defines the three reconciliation states, serialized with kotlinx.serialization under names
 * matching each constant.
 */
package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReconciliationStatus(@SerialName("status") val code: String) {
    /**
     * Each entry's serial name and code string are identical.
     */
    @SerialName("IN_PROGRESS") IN_PROGRESS("IN_PROGRESS"),
    @SerialName("COMPLETED") COMPLETED("COMPLETED"),
    @SerialName("DISCREPANCY") DISCREPANCY("DISCREPANCY")
}
