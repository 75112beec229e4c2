package com.seldaro.core.di

import com.seldaro.core.constant.Environment
import org.koin.core.module.Module

/**
 * DSL builder for [SeldaroSDK.init].
 *
 * Collects the selected modules into a single list, which
 * [SeldaroSDK.init] passes to [SeldaroKoin.init].
 *
 * ```kotlin
 * SeldaroSDK.init {
 *     appId          = BuildConfig.SELDARO_APP_ID   // required
 *     brandSeedColor = 0xFF00796BUL                 // required, ARGB-packed
 *     brandAppName   = "Your App"
 *     brandTagline   = "Your tagline"
 *     tokenProvider { TokenStore.accessToken }
 *     onUnauthorized { TokenStore.clear(); goToLogin() }
 *
 *     modules {
 *         +coreModule
 *     }
 * }
 * ```
 */
class SeldaroSDKBuilder {
    /**
     * **Required.** Your app's bundle/application id.
     */
    var appId: String = ""

    /** Optional API key; only applied when non-empty. */
    var apiKey: String = ""

    /** Optional API base URL; only applied when not blank. */
    var apiBaseUrl: String = ""

    /**
     * Optional environment passed to `SeldaroConfig.setup` during init.
     */
    var env: Environment? = null

    /** Brand seed colour, packed ARGB as `0xAARRGGBB`. Required — see [SeldaroSDK.init]. */
    var brandSeedColor: ULong = 0u

    /** Optional brand app name; only applied when non-empty. */
    var brandAppName: String = ""

    /** Optional brand tagline. */
    var brandTagline: String = ""

    /**
     * Optional certificate pins passed to
     * [com.seldaro.core.network.security.CertificatePinning.configureDefaults].
     * An empty list (the default) leaves them unconfigured.
     */
    var certificatePins: List<String> = emptyList()

    /**
     * When `true`, switches
     * [com.seldaro.core.network.security.CertificatePinning] to fail-closed mode.
     */
    var failClosedPinning: Boolean = false

    /** Optional provider for the backend auth Bearer token. */
    internal var tokenProviderFn: (() -> String)? = null

    /** Optional hook fired when the backend returns 401. */
    internal var onUnauthorizedFn: (() -> Unit)? = null

    /**
     * Order is kept and duplicates are not removed; every modules or module call appends to this
     * list.
     */
    private val selectedModules = mutableListOf<Module>()

    /**
     * Calling this again replaces the previous provider; only the last one reaches init.
     */
    fun tokenProvider(provider: () -> String) {
        tokenProviderFn = provider
    }

    fun onUnauthorized(handler: () -> Unit) {
        onUnauthorizedFn = handler
    }

    /** Configure bubble branding (app name + tagline). Primary colour is [brandSeedColor]. */
    fun branding(block: BrandingBuilder.() -> Unit) {
        // Both fields are overwritten, even with empty strings; init then skips empty values, so
        // an empty name does not clear one already set.
        val b = BrandingBuilder().apply(block)
        brandAppName = b.appName
        brandTagline = b.tagline
    }

    /** Select which Seldaro component modules to include via [ModuleSelector]. */
    fun modules(block: ModuleSelector.() -> Unit) {
        // Modules are appended, so several modules blocks add to each other rather than replacing
        // the earlier ones.
        selectedModules += ModuleSelector().apply(block).modules
    }

    /** Add a single custom [Module] directly. */
    fun module(module: Module) {
        selectedModules += module
    }

    /**
     * Returns a copy, so the list handed to Koin does not change if the builder is used again
     * afterwards.
     */
    internal fun buildModuleList(): List<Module> = selectedModules.toList()
}
