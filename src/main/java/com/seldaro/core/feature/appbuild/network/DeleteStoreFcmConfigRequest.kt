/*
 * Holds two required strings, an id and a business id; the @SerialName keys stay fixed even if
 * properties are renamed.
 */
package com.seldaro.core.feature.appbuild.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeleteStoreFcmConfigRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
)
