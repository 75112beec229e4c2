/*
 * Carries the settings an app supplies at startup as one immutable value. Only platformType and
 * environment must be given; every other field defaults to an empty string or null, and
 * onInitialize is an optional callback.
 */
package com.seldaro.core.app

import com.seldaro.core.constant.Environment
import com.seldaro.core.storage.DatabaseConfig
import com.seldaro.core.theme.ThemeColor

data class AppStartupConfig(
    val appName: String = "",
    val logoUrl: String = "",
    val tagline: String = "",
    val platformType: PlatformType,
    val environment: Environment,
    val databaseConfig: DatabaseConfig? = null,
    val serverUrl: String? = null,
    val businessId: String? = null,
    val storeId: String? = null,
    val apiKey: String? = null,
    val apiSecret: String? = null,
    val themeColor: ThemeColor? = null,
    val domainUrl: String? = null,
    val onInitialize: (() -> Unit)? = null,
)
