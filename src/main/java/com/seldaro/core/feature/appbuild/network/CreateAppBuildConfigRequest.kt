/*
 * Request body for creating an app build configuration. Only businessId and appName must be
 * supplied; every other field falls back to an empty string, a preset hex colour, both ANDROID and
 * IOS platforms, or the CUSTOMER app type.
 */
package com.seldaro.core.feature.appbuild.network

import com.seldaro.core.feature.appbuild.model.AppBuildAppType
import com.seldaro.core.feature.appbuild.model.AppPlatform
import kotlinx.serialization.Serializable

/**
 * With a kotlinx Json instance left at encodeDefaults = false, fields still holding these defaults
 * are omitted from the encoded body. Colour strings are passed through as given, with no format
 * check here.
 */
@Serializable
data class CreateAppBuildConfigRequest(
    val businessId          : String,
    val storeId             : String                   = "",
    val appName             : String,
    val tagline             : String                   = "",
    val bundleId            : String                   = "",
    val packageName         : String                   = "",
    val appIconUrl          : String                   = "",
    val splashImageUrl      : String                   = "",
    val splashBgColor       : String                   = "#FFFFFF",
    val primaryColor        : String                   = "#6200EE",
    val secondaryColor      : String                   = "#03DAC6",
    val targetPlatforms     : List<AppPlatform>        = listOf(AppPlatform.ANDROID, AppPlatform.IOS),
    val appType             : AppBuildAppType          = AppBuildAppType.CUSTOMER,
    val domainUrl           : String                   = "",
    val deepLinkScheme      : String                   = ""
)
