/*
 * Serializable reply to a restock alert check, carrying a status, a message and the returned
 * alerts.
 */
package com.seldaro.core.feature.inventory.restock.network

import com.seldaro.core.feature.inventory.restock.model.RestockAlert
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing payload field decodes to an empty list.
 */
@Serializable
data class CheckRestockAlertsResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<RestockAlert> = emptyList()
)
