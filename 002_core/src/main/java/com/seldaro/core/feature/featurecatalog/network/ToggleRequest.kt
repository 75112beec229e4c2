package com.seldaro.core.feature.featurecatalog.network

import kotlinx.serialization.Serializable

/**
 * Serialized as a JSON body with one field, "enabled"; private, so only code in this file can
 * build it.
 */
@Serializable
private data class ToggleRequest(val enabled: Boolean)
