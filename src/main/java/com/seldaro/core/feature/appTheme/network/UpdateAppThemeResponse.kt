/*
 * Holds a decoded server reply: status and message strings plus an optional AppTheme payload.
 */
package com.seldaro.core.feature.appTheme.network

import com.seldaro.core.feature.appTheme.model.AppTheme
import kotlinx.serialization.Serializable

@Serializable
data class UpdateAppThemeResponse(
    val status: String = "",
    val message: String = "",
    val payload: AppTheme? = null,
)
