package com.seldaro.core.di

import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.handler.SeldaroScope
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.rest.SeldaroClientConfig
import com.seldaro.core.network.rest.resetSeldaroClient
import com.seldaro.core.network.security.CertificatePinning
import com.seldaro.core.network.socket.ISeldaroSocketClient
import io.ktor.client.plugins.logging.LogLevel
import org.koin.core.module.Module

/**
 * Single entry point for the Seldaro platform.
 *
 * Initialise once per process from your [android.app.Application.onCreate];
 * resolve services on demand with [get] / [getOrNull].
 *
 * ```kotlin
 * class MyApp : Application() {
 *     override fun onCreate() {
 *         super.onCreate()
 *         SeldaroSDK.init {
 *             appId           = BuildConfig.SELDARO_APP_ID      // e.g. "com.example.contacts"
 *             brandSeedColor  = 0xFF00796BuL                     // ARGB-packed ULong
 *             brandAppName    = "Your App"
 *             brandTagline    = "Your tagline"
 *             tokenProvider { TokenStore.accessToken }
 *             onUnauthorized { TokenStore.clear(); goToLogin() }
 *
 *             modules {
 *                 +coreModule  // SeldaroConfig
 *             }
 *         }
 *     }
 * }
 * ```
 */
object SeldaroSDK {

    /**
     * One-shot guard for [init]. `@Volatile` so the flag is visible if
     * host code ever bootstraps from more than one thread.
     */
    @Volatile
    private var initialized = false

    // ── Initialisation (supported, canonical entry point) ───────────────────

    /**
     * Initialise from the builder. All tenant wiring — token provider,
     * 401 handler, brand tokens, cert pins, Koin modules — is configured
     * in a single, consistent place.
     *
     * ### Once-per-process contract
     * A second call throws [SdkAlreadyInitializedException] unless [stop]
     * has been called in between.
     *
     * `appId` and `brandSeedColor` are **required**; `init` fails loudly
     * if either is left unset.
     *
     * @throws SdkAlreadyInitializedException
     *   if called again without an intervening [stop].
     * @throws IllegalStateException if `appId` or `brandSeedColor` is missing,
     *   or if `coreModule` was not included in the module list.
     */
    fun init(block: SeldaroSDKBuilder.() -> Unit) {
        // The flag is only set at the end of init, so a call that throws partway leaves it false
        // and a retry is allowed, but the tenant fields already written stay in place until stop.
        if (initialized) {
            throw SdkAlreadyInitializedException(
                "SeldaroSDK.init may only be called once per process. " +
                    "Call SeldaroSDK.stop() before re-initialising for a different tenant."
            )
        }

        // The block runs against a fresh builder each time, so nothing from an earlier init or a
        // failed attempt carries over into this one.
        val b = SeldaroSDKBuilder().apply(block)
        check(b.appId.isNotEmpty()) {
            "SeldaroSDK.init requires a non-empty `appId`. " +
                "Add `appId = \"com.example.yourapp\"` to the init block."
        }
        // Zero is the builder default and also the value stop restores, so it is read as "not
        // set"; a fully transparent black seed colour cannot be passed.
        check(b.brandSeedColor != 0uL) {
            "SeldaroSDK.init requires a non-zero `brandSeedColor` (ARGB-packed ULong). " +
                "Add `brandSeedColor = 0xFF00796BUL` to the init block."
        }

        // Tenant wiring.
        b.tokenProviderFn?.let { SeldaroClientConfig.tokenProvider = it }
        // A null callback leaves the current value untouched rather than clearing it; after stop
        // both are already null, so an omitted hook ends up null.
        b.onUnauthorizedFn?.let { SeldaroClientConfig.onUnauthorized = it }
        SeldaroClientConfig.appId = b.appId
        // An empty apiKey keeps whatever value SeldaroClientConfig already holds, which after stop
        // is the empty default.
        if (b.apiKey.isNotEmpty()) SeldaroClientConfig.apiKey = b.apiKey

        SeldaroClientConfig.brandSeedColor = b.brandSeedColor
        if (b.brandAppName.isNotEmpty()) SeldaroClientConfig.brandAppName = b.brandAppName
        if (b.brandTagline.isNotEmpty()) SeldaroClientConfig.brandTagline = b.brandTagline

        // Koin must be started before SeldaroConfig.shared() below, because that config is
        // registered by coreModule.
        SeldaroKoin.init(b.buildModuleList())

        // SeldaroConfig is registered by coreModule, so it can only be
        // resolved once the modules above have been loaded.
        val cfg = try {
            SeldaroConfig.shared()
        } catch (e: Exception) {
            // Any failure of shared() (Koin reports a missing definition with its own
            // NoDefinitionFoundException) is reported as a missing coreModule, with the original
            // kept as the cause.
            throw IllegalStateException(
                "SeldaroSDK.init requires coreModule in your Koin modules { ... } block. " +
                    "Add `+coreModule` so SeldaroConfig is registered before init completes.", e
            )
        }

        // Optional certificate pinning.
        if (b.certificatePins.isNotEmpty()) {
            // Pins are applied after Koin has started; an empty list skips configuration and
            // leaves pinning as it was.
            CertificatePinning.configureDefaults(b.certificatePins)
        }
        // This can only switch fail-closed on; it is switched back off solely by stop.
        if (b.failClosedPinning) {
            CertificatePinning.failClosed = true
        }

        // Environment first (when declared), then the explicit base URL (when set).
        b.env?.let { cfg.setup(it) }

        // Because the base URL is applied after env, an explicit URL overrides whatever env set
        // up; a blank or whitespace-only URL is ignored.
        if (b.apiBaseUrl.isNotBlank()) {
            cfg.setupFor(b.apiBaseUrl)
        }

        // Set last, so that only an init that got past every check and step blocks a second call.
        initialized = true
    }

    /**
     * Legacy raw-module initialisation.
     *
     * Forwards to [SeldaroKoin.init] for callers that already build their own
     * Koin [modules]. This **bypasses** the once-per-process guard and the
     * mandatory `appId` / `brandSeedColor` / cert-pin ordering enforced by the
     * [init] builder — use [init] for any new integration.
     *
     * @see SeldaroKoin.init
     */
    @Deprecated(
        "This overload bypasses the once-per-process guard and the mandatory " +
            "appId / brandSeedColor / cert-pin ordering. Use SeldaroSDK.init { ... } " +
            "instead (or SeldaroKoin.init(modules) to only load Koin modules).",
        replaceWith = ReplaceWith("SeldaroKoin.init(modules)", "com.seldaro.core.di.SeldaroKoin"),
    )
    /**
     * Touches neither the initialized flag nor SeldaroClientConfig, so a later builder init is
     * still allowed and tenant fields stay as they were.
     */
    fun init(modules: List<Module>) {
        SeldaroKoin.init(modules)

    }

    // ── Service resolution ───────────────────────────────────────────────────

    /**
     * Resolve a service from the root Koin scope.
     *
     * @throws IllegalStateException if the SDK is not running (i.e. [init] has not
     *   been called or [stop] was subsequently called).
     * @throws org.koin.core.error.NoDefinitionFoundException if [T] was not
     *   registered in the initialised module list.
     */
    inline fun <reified T : Any> get(): T = SeldaroKoin.get<T>()

    /**
     * Resolve a service, or `null` if the SDK is not running, the service is
     * not registered, or it could not be created.
     */
    inline fun <reified T : Any> getOrNull(): T? = SeldaroKoin.getOrNull<T>()

    // ── Lifecycle ────────────────────────────────────────────────────────────

    /**
     * Tear down the SDK and return it to a pre-[init] state so the process can
     * be re-bootstrapped.
     *
     * Shutdown steps (in order):
     * 1. Disconnect the socket client if Koin is running (best-effort, errors logged).
     * 2. Cancel [SeldaroScope].
     * 3. Stop Koin.
     * 4. Reset the process-global network state ([resetTenantNetworkState]) —
     *    token providers, network log level, brand tokens, cert pins — so a
     *    subsequent [init] starts from a clean slate.
     * 5. Clear the one-shot guard so the next [init] succeeds.
     */
    fun stop() {
        // The socket client is resolved only while Koin is running, because it cannot be looked up
        // after SeldaroKoin.stop.
        if (SeldaroKoin.isStarted()) {
            try {
                // getOrNull covers the case where no socket client is registered; any exception
                // from disconnect is logged and the remaining steps still run.
                val client = SeldaroKoin.getOrNull<ISeldaroSocketClient>()
                client?.disconnect()
            } catch (e: Exception) {
                SeldaroLogger.w("SeldaroSDK", "Socket teardown during stop() failed: ${e.message}")
            }
        }
        // Scope work is cancelled before Koin stops, so running coroutines do not resolve services
        // from a container that is closing.
        SeldaroScope.cancelAll()
        SeldaroKoin.stop()
        // Clear every process-global network singleton so a later init()
        // (same- or other-tenant) starts from a clean slate.
        resetTenantNetworkState()
        // Cleared only after the reset, so a new init cannot begin from half-reset state on this
        // call path.
        initialized = false // allow re-init after a complete teardown
    }

    /**
     * Clear every process-global network singleton written by [init]:
     * token provider / 401 handler, refresh handler, network log
     * level, tenant identity (app id / api key / brand tokens), cert pins +
     * pinning flags, and the shared client.
     *
     * Resetting the tenant config and cert flags is what makes re-init safe
     * to call again with a different tenant (or the same one): the next
     * [init] re-seeds every field it owns, and any field it leaves unset is
     * known to be at its defined default rather than pointing at the
     * previous tenant.
     */
    private fun resetTenantNetworkState() {
        // Callbacks.
        SeldaroClientConfig.tokenProvider = null
        // Also clears refreshOnUnauthorized, which init never sets, so a handler installed
        // elsewhere does not survive the teardown.
        SeldaroClientConfig.onUnauthorized = null
        SeldaroClientConfig.refreshOnUnauthorized = null
        // Transport state.
        SeldaroClientConfig.networkLogLevel = LogLevel.NONE
        // Tenant identity + brand — reset to defaults so init() re-seeds it.
        SeldaroClientConfig.appId = ""
        SeldaroClientConfig.apiKey = ""
        // These are the same sentinel values init tests as "unset", so the next init must supply
        // appId and brandSeedColor again.
        SeldaroClientConfig.brandSeedColor = 0uL
        SeldaroClientConfig.brandAppName = ""
        SeldaroClientConfig.brandTagline = ""
        // Certificate pinning — cleared + disarmed.
        CertificatePinning.clearAll()
        // Pinning is also disabled here, although init never sets enabled itself.
        CertificatePinning.enabled = false
        CertificatePinning.failClosed = false
        // Reset the shared client so it is rebuilt from the new config.
        resetSeldaroClient()
    }

    /**
     * Alias for [stop].
     */
    fun shutdown() {
        // Logged first so that the stop steps that follow can be told apart in the logs.
        SeldaroLogger.d("SeldaroSDK", "shutdown — full stop()")
        stop()
    }
}
