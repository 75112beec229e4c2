/*
 * Describes the JSON reply to a user lookup, decoded with kotlinx.serialization into a SeldaroUser
 * payload.
 */
package com.seldaro.core.feature.employee.network

import com.seldaro.core.feature.auth.model.SeldaroUser
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode to empty strings and a null payload.
 */
@Serializable
data class FindUserResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: SeldaroUser? = null
)
