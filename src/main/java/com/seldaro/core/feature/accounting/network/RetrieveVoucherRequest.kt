/*
 * Carries the filter and paging fields for a voucher lookup of one business, serialized by
 * kotlinx.serialization under the named JSON keys.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.VoucherStatus
import com.seldaro.core.feature.accounting.model.VoucherType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only businessId must be given; voucher type and status default to null, the text filters to
 * empty strings, and paging to page 0 with a limit of 50, with line items included unless turned
 * off.
 */
@Serializable
data class RetrieveVoucherRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("voucherType")
    val voucherType: VoucherType? = null,
    @SerialName("status")
    val status: VoucherStatus? = null,
    @SerialName("fiscalPeriodId")
    val fiscalPeriodId: String = "",
    @SerialName("dateFrom")
    val dateFrom: String = "",
    @SerialName("dateTo")
    val dateTo: String = "",
    @SerialName("referenceType")
    val referenceType: String = "",
    @SerialName("referenceId")
    val referenceId: String = "",
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50,
    @SerialName("includeLineItems")
    val includeLineItems: Boolean = true  // whether to include line items
)
