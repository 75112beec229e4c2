/*
 * Carries the body of a request to create a hedge, serialized with kotlinx.serialization under the
 * keys named in each SerialName, with hedgeRatio defaulting to 1.0 when omitted.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type fields are plain strings, so nothing here limits them to a fixed set of values.
 */
@Serializable
data class CreateHedgeRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("name")
    val name: String,
    @SerialName("hedgeType")
    val hedgeType: String,
    @SerialName("hedgedItemId")
    val hedgedItemId: String,
    @SerialName("hedgedItemType")
    val hedgedItemType: String,
    @SerialName("hedgingInstrumentId")
    val hedgingInstrumentId: String,
    @SerialName("hedgingInstrumentType")
    val hedgingInstrumentType: String,
    @SerialName("hedgeRatio")
    val hedgeRatio: Double = 1.0
)
