package com.seldaro.core.feature.business.connection.network

import com.seldaro.core.feature.business.connection.model.BusinessConnection
import kotlinx.serialization.Serializable

/**
 * Response DTO for retrieve business connection endpoint where payload is a list
 */
@Serializable
data class BusinessConnectionRetrieveResponse(
    val status: String = "",
    val message: String = "",
    val payload: List<BusinessConnection> = emptyList()
)
