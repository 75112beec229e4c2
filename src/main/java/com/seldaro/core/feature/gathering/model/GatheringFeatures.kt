/*
 * Serializable per-gathering feature toggles, where every standard feature defaults to on except
 * check-in, and extra named flags go in a string-keyed map.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.Serializable

/**
 * The defaults let decoding succeed when a key is missing from the input.
 */
@Serializable
data class GatheringFeatures(
    val chatEnabled: Boolean = true,
    val photosEnabled: Boolean = true,
    val liveUpdatesEnabled: Boolean = true,
    val attendeeListVisible: Boolean = true,
    val rsvpEnabled: Boolean = true,
    val checkInEnabled: Boolean = false,
    val customFeatures: Map<String, Boolean> = emptyMap(),
)
