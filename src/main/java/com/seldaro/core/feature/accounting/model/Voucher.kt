package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Voucher/Journal Entry — the core transaction document.
 */
@Serializable
data class Voucher(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("voucherNumber")
    val voucherNumber: String = "",
    @SerialName("voucherType")
    val voucherType: VoucherType = VoucherType.JOURNAL,
    @SerialName("date")
    val date: String = "",
    @SerialName("narration")
    val narration: String = "",
    @SerialName("referenceType")
    val referenceType: String = "",
    @SerialName("referenceId")
    val referenceId: String = "",                      // ID of source document
    @SerialName("status")
    val status: VoucherStatus = VoucherStatus.DRAFT,
    @SerialName("lineItems")
    val lineItems: List<VoucherLineItem> = emptyList(),
    @SerialName("attachments")
    val attachments: List<Attachment> = emptyList(),
    @SerialName("dimensions")
    val dimensions: Map<String, String> = emptyMap(),  // Dimension key-value pairs
    @SerialName("postedBy")
    val postedBy: String = "",
    @SerialName("postedAt")
    val postedAt: String = "",
    @SerialName("fiscalPeriodId")
    val fiscalPeriodId: String = "",
    @SerialName("reversedVoucherId")
    val reversedVoucherId: String? = null,             // If this reverses another voucher
    @SerialName("recurringTemplateId")
    val recurringTemplateId: String? = null,           // If generated from a recurring template
) : BaseDataClass()
