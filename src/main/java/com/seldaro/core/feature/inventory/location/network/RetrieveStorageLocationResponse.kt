/*
 * Serializable reply whose status and message default to empty strings, and whose payload defaults
 * to null when absent.
 */
package com.seldaro.core.feature.inventory.location.network

import com.seldaro.core.feature.inventory.location.model.StorageLocation
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveStorageLocationResponse(
    val status: String = "",
    val message: String = "",
    val payload: StorageLocation? = null
)
