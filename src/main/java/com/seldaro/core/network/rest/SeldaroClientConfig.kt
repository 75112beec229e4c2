package com.seldaro.core.network.rest

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.logging.LogLevel

/**
 * Cross-platform network configuration for the REST clients.
 */
object SeldaroClientConfig {
    /**
     * Token provider for Bearer auth.
     * Implementation should not block (e.g. read from memory or short lock).
     */
    @Volatile
    var tokenProvider: (() -> String?)? = null

    /** Called on 401; e.g. clear tokens, navigate to login. */
    @Volatile
    var onUnauthorized: (() -> Unit)? = null

    /** Called on 401 to refresh the token before retrying. */
    @Volatile
    var refreshOnUnauthorized: (suspend () -> Boolean)? = null

    /** Network log level for the REST clients. Default [LogLevel.NONE]. */
    @Volatile
    var networkLogLevel: LogLevel = LogLevel.NONE

    /** App id and API key, set from config. */
    @Volatile
    var appId: String = ""
    /**
     * Both start empty and stay empty until something assigns them; each field is volatile on its
     * own, so a reader can see a new appId beside the old apiKey.
     */
    @Volatile
    var apiKey: String = ""

    /** SDK version. */
    val SDK_VERSION: String = "3.0.6"

    /**
     * Optional brand seed ARGB (e.g. 0xFFC47D2E) and app name/tagline.
     */
    @Volatile
    var brandSeedColor: ULong = 0UL
    /**
     * brandSeedColor defaults to 0UL; the two strings default to empty.
     */
    @Volatile
    var brandAppName: String = ""
    @Volatile
    var brandTagline: String = ""

    /** Optional extra configuration block for [HttpClientConfig]; no-op by default. */
    var extraPluginInstaller: HttpClientConfig<*>.() -> Unit = {}
}
