/*
 * Models the JSON reply carrying a 26Q TDS return, with each field bound to its serial key.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.TdsReturn26Q
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * payload and fvuPath default to null, so replies that lack them still decode.
 */
@Serializable
data class TdsReturnResponse(
    @SerialName("status") val status: String,
    @SerialName("message") val message: String,
    @SerialName("event") val event: String,
    @SerialName("payload") val payload: TdsReturn26Q? = null,
    @SerialName("fvuPath") val fvuPath: String? = null
)
