/*
 * Serializable request payload carrying businessId, financialYear, tan and employeePan as plain,
 * unvalidated strings.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class GenerateForm16Request(
    val businessId: String,
    val financialYear: String,
    val tan: String,
    val employeePan: String
)
