package com.seldaro.core.feature.featurecatalog.network

import kotlinx.serialization.Serializable

/**
 * Serialized as a JSON body with one field, "enabled"; internal, so only code in this module can
 * build it.
 */
@Serializable
internal data class ToggleRequest(val enabled: Boolean)
