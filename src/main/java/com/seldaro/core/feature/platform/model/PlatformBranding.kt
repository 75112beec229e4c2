package com.seldaro.core.feature.platform.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Branding values for the platform shell.
 */
@Serializable
data class PlatformBranding(
    @SerialName("appId")
    val appId: String = "",
    @SerialName("seedColorHex")
    val seedColorHex: String = "",
    @SerialName("appName")
    val appName: String = "",
    @SerialName("tagline")
    val tagline: String = "",
    @SerialName("logoLightUrl")
    val logoLightUrl: String = "",
    @SerialName("logoDarkUrl")
    val logoDarkUrl: String = "",
    @SerialName("fontFamilyName")
    val fontFamilyName: String = "",
    @SerialName("cornerRadiusDp")
    val cornerRadiusDp: Int = 16
)
