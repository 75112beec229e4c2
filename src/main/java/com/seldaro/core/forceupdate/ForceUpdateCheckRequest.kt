/*
 * Serializable request body that sends the client's platform and current version for an update
 * check.
 */
package com.seldaro.core.forceupdate

import kotlinx.serialization.Serializable

@Serializable
data class ForceUpdateCheckRequest(
    val platform: String,
    val currentVersion: String,
)
