/*
 * Kotlinx-serializable body for deleting a storage location, carrying only its id string.
 */
package com.seldaro.core.feature.inventory.location.network

import kotlinx.serialization.Serializable

@Serializable
data class DeleteStorageLocationRequest(
    val id: String = ""
)
