/*
 * Serializable request body that asks for one hedge's effectiveness to be tested for a business on
 * a given date.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TestHedgeEffectivenessRequest(
    @SerialName("businessId") val businessId: String,
    @SerialName("hedgeId") val hedgeId: String,
    @SerialName("testDate") val testDate: String
)
