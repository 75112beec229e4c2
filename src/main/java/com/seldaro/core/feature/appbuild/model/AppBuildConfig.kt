/*
 * Holds the build settings for one store's app as a serializable data class; the explicit serial
 * names fix the JSON keys, and every property has a default, so a JSON object that leaves out any
 * key still decodes.
 */
package com.seldaro.core.feature.appbuild.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Colors are hex strings, targetPlatforms starts with both ANDROID and IOS, and versionName and
 * versionCode start at 1.0.0 and 1. isDeleted is an Int starting at 0, while isPublished is a
 * Boolean starting at false.
 */
@Serializable
data class AppBuildConfig(
    @SerialName("businessId") val businessId: String    = "",
    @SerialName("storeId") val storeId: String       = "",
    @SerialName("appName") val appName: String       = "",
    @SerialName("tagline") val tagline: String       = "",
    @SerialName("bundleId") val bundleId: String      = "",  // iOS: com.company.appname
    @SerialName("packageName") val packageName: String   = "",  // Android: com.company.appname
    @SerialName("appIconUrl") val appIconUrl: String    = "",
    @SerialName("splashImageUrl") val splashImageUrl: String = "",
    @SerialName("splashBgColor") val splashBgColor: String  = "#FFFFFF",
    @SerialName("primaryColor") val primaryColor: String   = "#6200EE",
    @SerialName("secondaryColor") val secondaryColor: String = "#03DAC6",
    @SerialName("targetPlatforms") val targetPlatforms: List<AppPlatform> = listOf(AppPlatform.ANDROID, AppPlatform.IOS),
    @SerialName("appType") val appType: AppBuildAppType = AppBuildAppType.CUSTOMER,
    @SerialName("domainUrl") val domainUrl: String      = "",
    @SerialName("deepLinkScheme") val deepLinkScheme: String = "", // e.g. mystore://
    @SerialName("versionName") val versionName: String    = "1.0.0",
    @SerialName("versionCode") val versionCode: Int       = 1,
    @SerialName("isPublished") val isPublished: Boolean   = false,
    @SerialName("isDeleted") val isDeleted: Int         = 0
) : BaseDataClass()
