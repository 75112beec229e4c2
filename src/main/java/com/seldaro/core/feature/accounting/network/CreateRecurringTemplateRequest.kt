package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for creating a recurring voucher template.
 */
@Serializable
data class CreateRecurringTemplateRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("name")
    val name: String,
    @SerialName("description")
    val description: String,
    @SerialName("voucherType")
    val voucherType: String,
    @SerialName("scheduleCron")
    val scheduleCron: String,
    @SerialName("lineItems")
    val lineItems: List<String> = emptyList(),
    @SerialName("dimensions")
    val dimensions: Map<String, String> = emptyMap(),
    @SerialName("narrationTemplate")
    val narrationTemplate: String = "",
    @SerialName("endDate")
    val endDate: String = "",
    @SerialName("maxOccurrences")
    val maxOccurrences: Int = 0,
)
