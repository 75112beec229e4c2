/*
 * Serializable request naming a business; storeId defaults to empty and isActive to true when not
 * given.
 */
package com.seldaro.core.feature.attendance.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveShiftRequest(
    val businessId: String,
    val storeId: String = "",
    val isActive: Boolean = true
)
