/*
 * Carries the JSON reply to a sale deletion as a status and a message.
 */
package com.seldaro.core.feature.sale.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A reply that lacks a "status" field decodes with status SUCCESS.
 */
@Serializable
data class DeleteSaleResponse(
    @SerialName("status")
    val status: String = "SUCCESS",
    @SerialName("message")
    val message: String = ""
)
