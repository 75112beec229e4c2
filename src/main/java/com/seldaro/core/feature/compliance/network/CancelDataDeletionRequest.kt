/*
 * Body for cancelling a data deletion; both ids default to empty strings when omitted.
 */
package com.seldaro.core.feature.compliance.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CancelDataDeletionRequest(
    @SerialName("id") val id: String = "",
    @SerialName("userId") val userId: String = ""
)
