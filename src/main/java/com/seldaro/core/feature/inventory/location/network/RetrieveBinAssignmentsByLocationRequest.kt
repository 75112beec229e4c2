/*
 * Request body serialized by kotlinx.serialization that sends one location ID under the key
 * locationId.
 */
package com.seldaro.core.feature.inventory.location.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveBinAssignmentsByLocationRequest(
    @SerialName("locationId")
    val locationId: String = ""
)
