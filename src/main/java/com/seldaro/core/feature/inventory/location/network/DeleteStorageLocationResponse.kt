/*
 * Kotlinx-serializable reply to a storage location delete, where a missing status or message
 * decodes as an empty string.
 */
package com.seldaro.core.feature.inventory.location.network

import kotlinx.serialization.Serializable

@Serializable
data class DeleteStorageLocationResponse(
    val status: String = "",
    val message: String = ""
)
