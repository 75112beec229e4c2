/*
 * Describes a JSON reply with a status, a message and a list of Sale records, decoded with
 * kotlinx.serialization.
 */
package com.seldaro.core.feature.sale.network

import com.seldaro.core.feature.sale.model.Sale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key missing from the JSON takes its default, so an absent status reads as SUCCESS and an
 * absent payload as empty.
 */
@Serializable
internal data class RetrieveSaleResponse(
    @SerialName("status")
    val status: String = "SUCCESS",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<Sale> = emptyList()
)
