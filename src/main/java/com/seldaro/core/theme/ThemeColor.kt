/*
 * Holds a theme's seven color values as plain strings, read from and written to serialized data
 * through kotlinx.serialization.
 */
package com.seldaro.core.theme

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is required and has no default, so decoding fails if any of the seven keys is
 * missing; the color strings are not checked here.
 */
@Serializable
data class ThemeColor(
    @SerialName("primaryColor")
    val primaryColor: String,
    @SerialName("secondaryColor")
    val secondaryColor: String,
    @SerialName("backgroundColor")
    val backgroundColor: String,
    @SerialName("cardBackgroundColor")
    val cardBackgroundColor: String,

    // Text Colors
    @SerialName("titleColor")
    val titleColor: String,
    @SerialName("subTitleColor")
    val subTitleColor: String,
    @SerialName("iconTint")
    val iconTint: String
)
