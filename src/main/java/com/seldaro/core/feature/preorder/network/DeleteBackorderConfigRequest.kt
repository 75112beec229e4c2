/*
 * Serializable request body holding a single configId string, encoded under the JSON key configId.
 */
package com.seldaro.core.feature.preorder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteBackorderConfigRequest(
    @SerialName("configId")
    val configId: String = "",
)
