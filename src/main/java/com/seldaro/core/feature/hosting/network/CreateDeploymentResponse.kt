/*
 * Models the reply to creating a deployment; every field has a default, so absent keys decode to
 * empty text or a null payload.
 */
package com.seldaro.core.feature.hosting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CreateDeploymentResponse(
    @SerialName("status") val status: String = "",
    @SerialName("message") val message: String = "",
    @SerialName("payload") val payload: CreateDeploymentPayload? = null,
)
