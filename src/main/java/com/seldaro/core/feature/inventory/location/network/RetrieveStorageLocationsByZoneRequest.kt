/*
 * Serializable request carrying a warehouse identifier and a zone, keyed in JSON by the property
 * names.
 */
package com.seldaro.core.feature.inventory.location.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to empty strings, so decoding succeeds even when either key is absent.
 */
@Serializable
data class RetrieveStorageLocationsByZoneRequest(
    @SerialName("warehouseId")
    val warehouseId: String = "",
    @SerialName("zone")
    val zone: String = ""
)
