package com.seldaro.core.update

import kotlinx.serialization.Serializable

/**
 * Version-gate signal describing the minimum allowed app version and where to
 * get the update. When this is set, the app must present a mandatory update
 * screen.
 */
@Serializable
data class ForceUpdate(
    val minVersion: String,
    val currentVersion: String,
    val storeUrl: String,
    val message: String = "A new version is required to continue.",
)
