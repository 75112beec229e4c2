package com.seldaro.core.network.security

import com.seldaro.core.log.SeldaroLogger
import java.util.concurrent.atomic.AtomicReference

/**
 * Runtime certificate pinning configuration.
 *
 * Security: pins SPKI pin hashes per hostname. On Android and JVM, pins are installed on
 * the OkHttp engine via [installCertificatePinning].
 *
 * Backup pins: always include at least 2 pins per host (primary + backup) to survive
 * an unexpected certificate rotation.
 *
 * Pin format: base64-encoded SHA-256 of the SubjectPublicKeyInfo — with or without the
 * `sha256/` prefix. Generate with:
 * ```bash
 * openssl s_client -connect <host>:443 </dev/null 2>/dev/null \
 *   | openssl x509 -pubkey -noout \
 *   | openssl pkey -pubin -outform DER \
 *   | openssl dgst -sha256 -binary \
 *   | openssl enc -base64
 * ```
 *
 * ## Debug builds
 * Pinning incompatibility with development proxies is expected; disable via
 * [com.seldaro.core.network.security.CertificatePinning.setEnabled] in debug builds or fix the pins.
 *
 * Usage:
 * ```kotlin
 * CertificatePinning.configureDefaults(
 *     "AAAA...primary...",  // current prod cert
 *     "BBBB...backup...",   // next rotation cert
 * )
 * // Or add individually:
 * CertificatePinning.addPin("<host>", "AAAA...primary...")
 * CertificatePinning.addPin("<host>", "BBBB...backup...")
 * ```
 */
object CertificatePinning {

    /** When true, hostnames with at least one pin are configured when building clients that install pinning. Default false. */
    @Volatile var enabled: Boolean = false

    /**
     * When true, [enforceForProduction] throws [IllegalStateException] if [enabled] is false.
     * When false (default), only a log message is emitted.
     *
     * Set to true in production Android builds:
     * ```kotlin
     * if (BuildConfig.DEBUG.not()) CertificatePinning.failClosed = true
     * ```
     */
    @Volatile var failClosed: Boolean = false

    /** host → set of SPKI pin hashes (base64, optional "sha256/" prefix). */
    private val pins = AtomicReference<Map<String, Set<String>>>(emptyMap())

    private const val TAG = "CertificatePinning"

    /** Add a pin for [hostname]. Duplicate pins are ignored. */
    fun addPin(hostname: String, sha256Pin: String) {
        // Compare-and-set loop: build a fresh map from the snapshot and publish it only if no
        // other writer got in first, or else retry on the newer map. Readers never see a map while
        // it is being changed.
        while (true) {
            val current = pins.get()
            val next = current.toMutableMap()
            // Set plus de-duplicates, so adding the same pin twice leaves the set unchanged.
            next[hostname] = (next[hostname] ?: emptySet()) + sha256Pin
            if (pins.compareAndSet(current, next)) break
        }
    }

    /** Return all pins registered for [hostname] (may be empty). */
    fun getPins(hostname: String): Set<String> = pins.get()[hostname] ?: emptySet()

    /** Return true if any pins are registered for [hostname]. */
    fun hasPins(hostname: String): Boolean = pins.get().containsKey(hostname)

    /** Return all hostnames that have at least one registered pin. */
    fun hostnames(): Set<String> = pins.get().keys

    /** Remove all pins (useful in tests). */
    fun clearAll() = pins.set(emptyMap())

    /**
     * Convenience configurator for the default production/QA/media/maven hosts.
     *
     * Registers the same pin(s) for all four default hostnames and enables pinning.
     * Pass at least 2 pins (primary + backup) for production deployments.
     *
     * Generate pin hashes with:
     * ```
     * openssl s_client -showcerts -connect <host>:443 </dev/null 2>/dev/null \
     *   | grep BEGIN | tail -1 \
     *   | openssl x509 -pubkey -noout \
     *   | openssl rsa -pubin -outform DER 2>/dev/null \
     *   | openssl dgst -sha256 -binary \
     *   | base64
     * ```
     */
    fun configureDefaults(vararg pinHashes: String) =
        configureDefaults(pinHashes.toList())

    /**
     * An empty collection adds no pins but still sets enabled to true.
     */
    fun configureDefaults(pinHashes: Collection<String>) {
        val hosts = listOf(
            "api.corevendor.example",
            "qa.api.corevendor.example",
            "media.corevendor.example",
            "maven.corevendor.example",
        )
        // Every hash goes to every host, so four hosts with two hashes make eight addPin calls.
        for (host in hosts) {
            for (hash in pinHashes) addPin(host, hash)
        }
        // enabled is set only after all pins are added, so a client built in between sees either
        // pinning off or the full pin set.
        enabled = true
    }

    /**
     * Production safety gate — call this once during Application.onCreate in release builds.
     *
     * - [failClosed] = true: throws if [enabled] is false (certificate pinning not active).
     * - [failClosed] = false: logs an error but continues (default).
     *
     * Usage in app's Application.onCreate:
     * ```kotlin
     * if (!BuildConfig.DEBUG) CertificatePinning.enforceForProduction()
     * ```
     */
    fun enforceForProduction() {
        // This checks only the enabled flag, not whether any pins exist.
        if (enabled) return
        if (failClosed) {
            // error() throws IllegalStateException, so the log call below runs only when
            // failClosed is false.
            error(
                "Certificate pinning is required (failClosed=true) but no pins are configured. " +
                "Call CertificatePinning.configureDefaults() with valid SPKI pin hashes during " +
                "SDK initialization, or set CertificatePinning.failClosed = false."
            )
        }
        // The fail-open path logs and returns; the app goes on with plain TLS.
        SeldaroLogger.e(
            tag = TAG,
            message = "Production mode without certificate pins — continuing with standard TLS. " +
                "Call configureDefaults() with real SPKI hashes to enable pinning."
        )
    }
}
