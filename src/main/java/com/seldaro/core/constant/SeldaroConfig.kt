package com.seldaro.core.constant

import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.multitenant.TenantSwitchBroadcast
import com.seldaro.core.network.rest.SeldaroClientConfig
import com.seldaro.core.network.security.CertificatePinning
import io.ktor.client.plugins.logging.LogLevel
import org.koin.mp.KoinPlatform

/**
 * Singleton config class for the app.
 *
 * Makes sure we have the proper url to serve end points.
 *
 */
class SeldaroConfig: ISeldaroConfig {
    /**
     * Host used in prod mode.
     */
    val prodDomain = "api.service.example"

    /**
     * Host used in qa mode.
     */
    @Volatile var qaDomain = "qa.api.service.example"

    // -- Active REST and socket addresses used by the endpoint getters --
    @Volatile var activeServerAddress: String = "${Protocol.HTTPS.value}://$prodDomain"
    /**
     * The socket address carries a /ws path on prod and qa; in dev it has no path.
     */
    @Volatile var activeSocketServer: String = "${Protocol.WSS.value}://$prodDomain/ws"
    /**
     * IP address of the local server used in development mode.
     */
    @Volatile var localIp = ""

    /**
     * The auth getter builds the same URL as this one, from the same server address.
     */
    override fun getRestApiEndPointFor(api: String, name: String): String = joinUrl(
        activeServerAddress, api, name
    )

    override fun getRestApiEndPointFor(path: String): String = joinUrl(activeServerAddress, path)

    override fun getAuthRestApiEndPointFor(api: String, name: String): String = joinUrl(
        activeServerAddress, api, name
    )

    override val socketEndpoint: String
        get() = activeSocketServer

    /**
     * When the environment is dev, localIp must be set before this call.
     */
    override fun setup(environment: Environment) {
        // Dev mode requires [localIp] be set before use; an empty one
        // would produce URLs like `http://:8080`.
        require(environment != Environment.dev || localIp.isNotBlank()) {
            "Environment.dev requires a non-blank localIp — call " +
            "setup(ip) or SeldaroConfig.shared().localIp = \"<host>\" " +
            "before setup(Environment.dev)."
        }

        // mode sits in the companion object, so this value is shared by every SeldaroConfig
        // instance.
        mode = environment

        when (environment) {
            Environment.dev -> {
                activeServerAddress = "${Protocol.HTTP.value}://$localIp:8080"
                activeSocketServer = "${Protocol.WS.value}://$localIp:8080"
                currentProtocol = Protocol.HTTP.value
                currentDomain = "$localIp:8080"
            }
            Environment.qa -> {
                activeServerAddress = "${Protocol.HTTPS.value}://$qaDomain"
                activeSocketServer = "${Protocol.WSS.value}://$qaDomain/ws"
                currentProtocol = Protocol.HTTPS.value
                currentDomain = qaDomain
            }
            Environment.prod -> {
                // Prod is HTTPS-only.
                mode = Environment.prod
                activeServerAddress = "${Protocol.HTTPS.value}://${prodDomain}"
                activeSocketServer = "${Protocol.WSS.value}://$prodDomain/ws"
                currentProtocol = Protocol.HTTPS.value
                currentDomain = prodDomain
                // Enforce certificate pinning for production.
                CertificatePinning.enforceForProduction()
            }
        }

        // Log levels follow the environment:
        //  - Ktor network HTTP logger: NONE in prod, HEADERS otherwise.
        //  - SeldaroLogger: WARN in prod, DEBUG otherwise.
        SeldaroClientConfig.networkLogLevel = if (environment == Environment.prod) LogLevel.NONE else LogLevel.HEADERS
        // The logger level is set after the network log level, on every path through this method.
        SeldaroLogger.minLevel = if (environment == Environment.prod) SeldaroLogger.Level.WARN
            else SeldaroLogger.Level.DEBUG
    }

    /**
     * Switches to dev mode against a local server at [ip] on port 8080.
     */
    override fun setup(ip: String) {
        require(ip.isNotBlank()) { "IP address must not be blank" }

        mode = Environment.dev
        // Saving the IP lets a later setup(Environment.dev) call pass its localIp check.
        localIp = ip
        activeServerAddress = "${Protocol.HTTP.value}://$localIp:8080"
        // activeSocketServer is left unchanged.
        currentProtocol = Protocol.HTTP.value
        currentDomain = "$localIp:8080"
        // Dev mode: full Ktor HTTP header logging. SeldaroLogger level
        // is not changed here.
        SeldaroClientConfig.networkLogLevel = LogLevel.HEADERS
    }

    /**
     * Explicit URL setup for any host.
     *
     * A plain `http://` URL switches to dev mode with verbose logging;
     * an `https://` URL uses quiet logging and enforces certificate
     * pinning. The socket endpoint is left unchanged.
     */
    override fun setupFor(url: String) {
        // Only the URL prefix is checked; the rest of the URL is taken as given.
        require(url.startsWith("http://") || url.startsWith("https://")) {
            "Server URL must start with http:// or https://"
        }
        // Trim trailing slash — we'll join paths ourselves.
        val cleaned = url.trimEnd('/')
        // Replace server, derive protocol + domain.
        activeServerAddress = cleaned
        // A URL that passes the check always contains "://" after a non-empty scheme, so this
        // branch always runs.
        val schemeEnd = cleaned.indexOf("://")
        if (schemeEnd > 0) {
            currentProtocol = cleaned.substring(0, schemeEnd)
            currentDomain = cleaned.substring(schemeEnd + 3)
        }
        if (url.startsWith("http://")) {
            mode = Environment.dev
            SeldaroClientConfig.networkLogLevel = LogLevel.HEADERS
            SeldaroLogger.minLevel = SeldaroLogger.Level.DEBUG
        } else {
            SeldaroClientConfig.networkLogLevel = LogLevel.NONE
            SeldaroLogger.minLevel = SeldaroLogger.Level.WARN
            CertificatePinning.enforceForProduction()
        }
    }

    /** The developer's public app-id. Delegates to
     *  [SeldaroClientConfig]. */
    var appId: String
        get() = SeldaroClientConfig.appId
        set(value) { SeldaroClientConfig.appId = value }

    /** Optional developer API key. Delegates to
     *  [SeldaroClientConfig]. */
    var apiKey: String
        get() = SeldaroClientConfig.apiKey
        set(value) { SeldaroClientConfig.apiKey = value }

    /**
     * Sets both credentials in a single call.
     * @param appId public app-id. Required, must not be empty.
     * @param apiKey optional API key; only applied when not empty.
     */
    fun configure(appId: String, apiKey: String = "") {
        // An empty appId is rejected; a blank one such as a space passes this check.
        require(appId.isNotEmpty()) {
            "SeldaroConfig.configure requires a non-empty appId. " +
            "Backward-compat for blank appId was removed in SDK 2.3.0."
        }
        // Subscribers (analytics) settle work under the old appId before it changes.
        if (appId != SeldaroClientConfig.appId) TenantSwitchBroadcast.broadcast(appId)
        SeldaroClientConfig.appId = appId
        // An empty apiKey leaves any key set earlier unchanged.
        if (apiKey.isNotEmpty()) {
            SeldaroClientConfig.apiKey = apiKey
        }
    }

    companion object {
        /**
         * The bounded modes for api call.
         *
         * Note: Local mode uses the IP address.
         * Set it up using *setup(ip)* or by setting the *localIp* property.
         */
        @Volatile var mode: Environment = Environment.prod

        /**
         * Protocol of the active REST server.
         */
        @Volatile var currentProtocol: String = Protocol.HTTPS.value

        /**
         * This starts as the same host as prodDomain and must be kept in step with it by hand.
         */
        @Volatile var currentDomain: String = "api.service.example"

        @Volatile var activeServer: String = ""

        fun shared(): SeldaroConfig {
            // Resolves the instance from Koin's root scope, so shared() fails if SeldaroConfig is
            // not registered there.
            return KoinPlatform.getKoin().scopeRegistry.rootScope.get<SeldaroConfig>()
        }
    }
}

/**
 * Joins [base] and the given [segments] with a single `/` between each part,
 * trimming redundant slashes at the boundaries. Blank segments are skipped so
 * optional URLs compose cleanly.
 */
fun joinUrl(base: String, vararg segments: String): String {
    var url = base
    for (segment in segments) {
        if (segment.isNotBlank()) {
            url = url.trimEnd('/') + "/" + segment.trimStart('/')
        }
    }
    return url
}
