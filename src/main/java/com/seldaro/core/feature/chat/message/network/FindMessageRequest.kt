/*
 * JSON request body with keys userId, mobile and dialCode; none has a default, so each must be
 * supplied.
 */
package com.seldaro.core.feature.chat.message.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FindMessageRequest(
    @SerialName("userId")
    val userId: String,
    @SerialName("mobile")
    val mobile: String,
    @SerialName("dialCode")
    val dialCode: String
)
