/*
 * Holds four string IDs, a user and a business on each of the "from" and "to" sides, serialized
 * with kotlinx.serialization.
 */
package com.seldaro.core.feature.business.connection.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless all four keys are present.
 */
@Serializable
data class BusinessConnectionCreateRequest(
    @SerialName("fromUserId")
    val fromUserId: String,
    @SerialName("toUserId")
    val toUserId: String,
    @SerialName("fromBusinessId")
    val fromBusinessId: String,
    @SerialName("toBusinessId")
    val toBusinessId: String
)
