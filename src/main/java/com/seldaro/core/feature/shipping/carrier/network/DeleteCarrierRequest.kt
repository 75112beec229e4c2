/*
 * Carries the id and businessId that identify a carrier to delete, serialized under those exact
 * key names.
 */
package com.seldaro.core.feature.shipping.carrier.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to "", so a missing key decodes to an empty string.
 */
@Serializable
internal data class DeleteCarrierRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("businessId")
    val businessId: String = "",
)
