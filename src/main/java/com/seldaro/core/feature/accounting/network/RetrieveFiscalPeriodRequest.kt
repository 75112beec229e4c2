/*
 * Holds a business ID with an optional fiscal period status and a parent period ID, serialized by
 * kotlinx.serialization.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.FiscalPeriodStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only businessId is required; status and parentPeriodId take their defaults when omitted at
 * construction or decoding.
 */
@Serializable
data class RetrieveFiscalPeriodRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("status")
    val status: FiscalPeriodStatus? = null,
    @SerialName("parentPeriodId")
    val parentPeriodId: String = ""
)
