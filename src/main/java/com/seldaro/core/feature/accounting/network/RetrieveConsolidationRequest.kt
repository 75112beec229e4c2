/*
 * Describes the serializable request for retrieving a consolidation; only businessId is required,
 * and groupId and fiscalPeriodId default to empty strings.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveConsolidationRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("groupId")
    val groupId: String = "",
    @SerialName("fiscalPeriodId")
    val fiscalPeriodId: String = ""
)
