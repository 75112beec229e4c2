/*
 * Serializable record of one event: identifiers, a type, a text payload, a timestamp, status,
 * retry count and an optional error message.
 */
package com.seldaro.core.feature.sync.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing keys; a bare instance starts PENDING
 * with zero retries and no error.
 */
@Serializable
data class SyncEvent(
    @SerialName("eventId")
    val eventId: String = "",

    @SerialName("appId")
    val appId: String = "",

    @SerialName("eventType")
    val eventType: String = "",

    @SerialName("payload")
    val payload: String = "",

    @SerialName("timestamp")
    val timestamp: Long = 0L,

    @SerialName("status")
    val status: String = "PENDING",

    @SerialName("retryCount")
    val retryCount: Int = 0,

    @SerialName("errorMessage")
    val errorMessage: String? = null,
) : BaseDataClass()
