/*
 * Serializable response envelope pairing status, message and event strings with an optional
 * gathering and membership.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.Gathering
import com.seldaro.core.feature.gathering.model.MyMembership
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode to empty strings or null instead of failing.
 */
@Serializable
data class GatheringResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: Gathering? = null,
    @SerialName("myMembership")
    val myMembership: MyMembership? = null
)
