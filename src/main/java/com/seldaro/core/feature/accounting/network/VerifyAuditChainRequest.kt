package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Mirrors verifyAuditChain request. */
@Serializable
data class VerifyAuditChainRequest(
    @SerialName("businessId") val businessId: String,
    @SerialName("entityType") val entityType: String = "",
    @SerialName("entityId") val entityId: String = ""
)
