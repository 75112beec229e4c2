/*
 * Holds the serializable parameters for retrieving a business's app build config.
 */
package com.seldaro.core.feature.appbuild.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only businessId must be supplied, since storeId has a default.
 */
@Serializable
data class RetrieveAppBuildConfigRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String = "",
)
