package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.Attachment
import com.seldaro.core.feature.accounting.model.VoucherLineItem
import com.seldaro.core.feature.accounting.model.VoucherType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Create a new accounting voucher. */
@Serializable
data class CreateVoucherRequest(
    @SerialName("businessId") val businessId: String,
    @SerialName("voucherType") val voucherType: VoucherType,
    @SerialName("date") val date: String,
    @SerialName("narration") val narration: String = "",
    @SerialName("referenceType") val referenceType: String = "",
    @SerialName("referenceId") val referenceId: String = "",
    @SerialName("lineItems") val lineItems: List<VoucherLineItem>,
    @SerialName("attachments") val attachments: List<Attachment> = emptyList(),
    @SerialName("dimensions") val dimensions: Map<String, String> = emptyMap(),
    @SerialName("fiscalPeriodId") val fiscalPeriodId: String = "",
    @SerialName("recurringTemplateId") val recurringTemplateId: String = "",
)
