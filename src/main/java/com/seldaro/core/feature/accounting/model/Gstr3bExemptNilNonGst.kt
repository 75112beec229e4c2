/*
 * Holds exempt, nil-rated and non-GST amounts as doubles, each defaulting to zero when absent from
 * input.
 */
package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.Serializable

@Serializable
data class Gstr3bExemptNilNonGst(
    val exempt: Double = 0.0,
    val nilRated: Double = 0.0,
    val nonGst: Double = 0.0,
)
