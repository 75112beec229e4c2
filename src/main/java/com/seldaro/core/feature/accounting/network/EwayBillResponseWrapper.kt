/*
 * Models the serialized envelope of an e-way bill reply, which wraps an EwayBillResponse payload.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.EwayBillResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only payload has a default (null), so a reply without it still decodes, while a missing status,
 * message or event fails decoding.
 */
@Serializable
data class EwayBillResponseWrapper(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: EwayBillResponse? = null
)
