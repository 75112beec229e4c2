/*
 * Describes a JSON reply with a status, a message and at most one Sale, decoded with
 * kotlinx.serialization.
 */
package com.seldaro.core.feature.sale.network

import com.seldaro.core.feature.sale.model.Sale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing or null payload decodes to null, and a missing status decodes to SUCCESS.
 */
@Serializable
internal data class UpdateSaleResponse(
    @SerialName("status")
    val status: String = "SUCCESS",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: Sale? = null
)
