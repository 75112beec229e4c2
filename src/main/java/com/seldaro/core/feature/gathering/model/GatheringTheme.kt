/*
 * Holds a gathering's visual styling as one serializable value; every field has a default, so
 * input missing any field still decodes to a complete theme.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.Serializable

@Serializable
data class GatheringTheme(
    val primaryColor: String = "#6366F1",
    val secondaryColor: String = "#8B5CF6",
    val accentColor: String = "#A78BFA",
    val fontFamily: String = "default",
    val coverImageUrl: String = "",
    val backgroundPattern: String = "MINIMAL",
    val glassOpacity: Float = 0.7f,
    val glassBlur: Float = 20f
)
