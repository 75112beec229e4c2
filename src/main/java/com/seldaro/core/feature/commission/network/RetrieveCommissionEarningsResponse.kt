/*
 * Models a decoded commission earnings reply: a status, a message and a list of commission
 * earnings.
 */
package com.seldaro.core.feature.commission.network

import com.seldaro.core.feature.commission.model.CommissionEarning
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the JSON decode as empty values.
 */
@Serializable
data class RetrieveCommissionEarningsResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<CommissionEarning> = emptyList()
)
