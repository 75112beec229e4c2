/*
 * Carries a release identifier and business identifier, each serialized by kotlinx.serialization
 * under exactly its declared key name.
 */
package com.seldaro.core.feature.appbuild.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CancelBuildRequest(
    @SerialName("releaseId")
    val releaseId: String,
    @SerialName("businessId")
    val businessId: String,
)
