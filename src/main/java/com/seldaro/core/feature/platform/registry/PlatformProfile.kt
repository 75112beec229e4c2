/*
 * Holds one platform's configuration as a serializable value whose JSON keys match its property
 * names; defaults fill any key missing from input.
 */
package com.seldaro.core.feature.platform.registry

import com.seldaro.core.feature.platform.model.PlatformAuthConfig
import com.seldaro.core.feature.platform.model.PlatformBranding
import com.seldaro.core.feature.platform.model.PlatformFeatureFlags
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding an empty object yields the same value as Empty, with
 * locales set to a one-item list of "en" and oauthMode "shared".
 */
@Serializable
data class PlatformProfile(
    @SerialName("appId")
    val appId: String = "",
    @SerialName("label")
    val label: String = "",
    @SerialName("branding")
    val branding: PlatformBranding = PlatformBranding(),
    @SerialName("features")
    val features: PlatformFeatureFlags = PlatformFeatureFlags(),
    @SerialName("auth")
    val auth: PlatformAuthConfig = PlatformAuthConfig(),
    @SerialName("defaultLocale")
    val defaultLocale: String = "en",
    @SerialName("supportedLocales")
    val supportedLocales: List<String> = listOf("en"),
    @SerialName("oauthMode")
    val oauthMode: String = "shared",
) {
    companion object {
        /**
         * Built once from all defaults, so callers share one instance.
         */
        val Empty: PlatformProfile = PlatformProfile()
    }
}
