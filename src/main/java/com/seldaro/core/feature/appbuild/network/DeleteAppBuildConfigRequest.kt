/*
 * Pairs a config identifier with a business identifier, and kotlinx.serialization writes them
 * under the keys "id" and "businessId".
 */
package com.seldaro.core.feature.appbuild.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeleteAppBuildConfigRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
)
