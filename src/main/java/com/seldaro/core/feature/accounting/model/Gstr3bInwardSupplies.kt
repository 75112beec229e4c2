/*
 * Holds two Double amounts, rcm and total, as a serializable value; kotlinx.serialization decodes
 * a missing field as 0.0.
 */
package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.Serializable

@Serializable
data class Gstr3bInwardSupplies(
    val rcm: Double = 0.0,
    val total: Double = 0.0,
)
