/*
 * Defines a kotlinx-serializable status and message pair.
 */
package com.seldaro.core.feature.inventory.blacklist.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateBlacklistResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
)
