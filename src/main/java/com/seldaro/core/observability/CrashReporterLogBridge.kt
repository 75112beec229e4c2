package com.seldaro.core.observability

import com.seldaro.core.log.SeldaroLogger

/**
 * Installs a hook on [SeldaroLogger.onError] that mirrors every reported
 * error into [CrashReporter].
 *
 * Re-running [install] just replaces the hook with an equivalent one.
 *
 * The `reporting` flag guards against re-entry while a report is in flight.
 */
object CrashReporterLogBridge {
    @Volatile private var reporting = false

    fun install() {
        SeldaroLogger.onError = { tag, message, throwable ->
            if (!reporting) {
                reporting = true
                try {
                    CrashReporter.captureException(
                        throwable ?: RuntimeException("[$tag] $message"),
                        tags = mapOf("logTag" to tag),
                    )
                } finally {
                    // Reset in finally so a throwing capture does not disable the bridge for the
                    // rest of the session.
                    reporting = false
                }
            }
        }
    }

    fun uninstall() {
        SeldaroLogger.onError = null
    }
}
