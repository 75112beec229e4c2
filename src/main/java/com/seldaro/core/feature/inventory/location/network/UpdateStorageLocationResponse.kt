/*
 * Holds a storage location update reply; absent keys fall back to empty text or a null payload.
 */
package com.seldaro.core.feature.inventory.location.network

import com.seldaro.core.feature.inventory.location.model.StorageLocation
import kotlinx.serialization.Serializable

@Serializable
data class UpdateStorageLocationResponse(
    val status: String = "",
    val message: String = "",
    val payload: StorageLocation? = null
)
