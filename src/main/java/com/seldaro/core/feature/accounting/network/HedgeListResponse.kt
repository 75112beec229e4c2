/*
 * Maps a JSON object of three required strings and a list of HedgeRelationship items through
 * kotlinx.serialization.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.HedgeRelationship
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent payload key decodes as an empty list, while an absent string key fails decoding.
 */
@Serializable
internal data class HedgeListResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: List<HedgeRelationship> = emptyList(),
)
