/*
 * Carries the fields of a storage location for an update request, serialized with
 * kotlinx.serialization under JSON keys that match the property names.
 */
package com.seldaro.core.feature.inventory.location.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so the class can be built with no arguments and decoding JSON that
 * lacks any key still succeeds; capacity, currentOccupancy and isActive default to null rather
 * than a value.
 */
@Serializable
data class UpdateStorageLocationRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("zone")
    val zone: String = "",
    @SerialName("aisle")
    val aisle: String = "",
    @SerialName("rack")
    val rack: String = "",
    @SerialName("shelf")
    val shelf: String = "",
    @SerialName("bin")
    val bin: String = "",
    @SerialName("fullPath")
    val fullPath: String = "",
    @SerialName("type")
    val type: String = "",
    @SerialName("capacity")
    val capacity: Int? = null,
    @SerialName("currentOccupancy")
    val currentOccupancy: Int? = null,
    @SerialName("isActive")
    val isActive: Boolean? = null,
    @SerialName("temperature")
    val temperature: String = ""
)
