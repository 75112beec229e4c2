/*
 * Models the envelope returned when listing backorder configurations, carrying status and message
 * text beside the list.
 */
package com.seldaro.core.feature.preorder.network

import com.seldaro.core.feature.preorder.model.BackorderConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BackorderConfigListResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<BackorderConfig>? = null
)
