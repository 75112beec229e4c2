/*
 * Defines the request body for creating a storage location, serialized by kotlinx.serialization
 * under keys that match the property names.
 */
package com.seldaro.core.feature.inventory.location.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so callers pass only what they know; unset fields are empty
 * strings, capacity is zero, the location is active, and type is "STORAGE".
 */
@Serializable
data class CreateStorageLocationRequest(
    @SerialName("warehouseId") val warehouseId: String = "",
    @SerialName("businessId")  val businessId:  String = "",
    @SerialName("zone")        val zone:        String = "",
    @SerialName("aisle")       val aisle:       String = "",
    @SerialName("rack")        val rack:        String = "",
    @SerialName("shelf")       val shelf:       String = "",
    @SerialName("bin")         val bin:         String = "",
    @SerialName("fullPath")    val fullPath:    String = "",
    @SerialName("type")        val type:        String = "STORAGE",
    @SerialName("capacity")    val capacity:    Int    = 0,
    @SerialName("isActive")    val isActive:    Boolean = true,
    @SerialName("temperature") val temperature: String = "",
)
