/*
 * Maps a JSON object of three required strings and at most one HedgeRelationship through
 * kotlinx.serialization.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.HedgeRelationship
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent payload key decodes as null, so callers must handle a missing relationship.
 */
@Serializable
internal data class HedgeResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: HedgeRelationship? = null,
)
