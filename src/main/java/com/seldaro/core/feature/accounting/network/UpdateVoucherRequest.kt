/*
 * Defines the JSON body of a voucher update, built with kotlinx.serialization under fixed field
 * names.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.Attachment
import com.seldaro.core.feature.accounting.model.VoucherLineItem
import com.seldaro.core.feature.accounting.model.VoucherType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and businessId must be given; every other field falls back to null, an empty string,
 * list or map. Whether those defaults are written out depends on the encodeDefaults setting of the
 * Json instance.
 */
@Serializable
data class UpdateVoucherRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("voucherType")
    val voucherType: VoucherType? = null,
    @SerialName("date")
    val date: String = "",
    @SerialName("narration")
    val narration: String = "",
    @SerialName("referenceType")
    val referenceType: String = "",
    @SerialName("referenceId")
    val referenceId: String = "",
    @SerialName("lineItems")
    val lineItems: List<VoucherLineItem> = emptyList(),
    @SerialName("attachments")
    val attachments: List<Attachment> = emptyList(),
    @SerialName("dimensions")
    val dimensions: Map<String, String> = emptyMap()
)
