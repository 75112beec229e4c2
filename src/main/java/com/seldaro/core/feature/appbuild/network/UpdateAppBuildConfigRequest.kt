/*
 * Holds the fields for updating an app build configuration as a kotlinx-serializable request; only
 * id and businessId are required, and every other field defaults to an empty value or the CUSTOMER
 * app type.
 */
package com.seldaro.core.feature.appbuild.network

import com.seldaro.core.feature.appbuild.model.AppBuildAppType
import com.seldaro.core.feature.appbuild.model.AppPlatform
import kotlinx.serialization.Serializable

/**
 * Fields still at their default values are left out of the encoded JSON unless the Json instance
 * sets encodeDefaults.
 */
@Serializable
data class UpdateAppBuildConfigRequest(
    val id: String,
    val businessId: String,
    val appName: String = "",
    val tagline: String = "",
    val bundleId: String = "",
    val packageName: String = "",
    val appIconUrl: String = "",
    val splashImageUrl: String = "",
    val splashBgColor: String = "",
    val primaryColor: String = "",
    val secondaryColor: String = "",
    val targetPlatforms: List<AppPlatform> = emptyList(),
    val appType: AppBuildAppType = AppBuildAppType.CUSTOMER,
    val domainUrl: String = "",
    val deepLinkScheme: String = "",
)
