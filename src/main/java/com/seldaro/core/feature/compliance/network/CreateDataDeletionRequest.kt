/*
 * Request body asking to delete a user's data for an app.
 */
package com.seldaro.core.feature.compliance.network

import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.Serializable

/**
 * The timestamp defaults are computed separately at construction, so createdAt and updatedAt can
 * differ slightly.
 */
@Serializable
data class CreateDataDeletionRequest(
    val userId: String = "",
    val appId: String = "",
    val reason: String = "",
    val createdAt: String = getCurrentDateTimeInISO(),
    val updatedAt: String = getCurrentDateTimeInISO(),
)
