/*
 * Holds one decoded response: a page of Voucher records plus status text and paging counters,
 * matched to JSON keys by each SerialName.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.Voucher
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * status, message and event have no default, so decoding fails if their keys are absent; a missing
 * payload becomes empty, totalCount and page become zero, and limit becomes 50.
 */
@Serializable
data class VoucherListResponse(
    @SerialName("status")     val status:     String,
    @SerialName("message")    val message:    String,
    @SerialName("event")      val event:      String,
    @SerialName("payload")    val payload:    List<Voucher> = emptyList(),
    @SerialName("totalCount") val totalCount: Long          = 0L,
    @SerialName("page")       val page:       Int           = 0,
    @SerialName("limit")      val limit:      Int           = 50,
)
