/*
 * Forwards exceptions, messages, user identity and breadcrumbs to the global Sentry client and
 * translates ReportLevel into SentryLevel; init configures that client for all other calls.
 */
package com.seldaro.core.observability

import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.protocol.User

/** Thin pass-through to the Sentry SDK. */
object CrashReporter {

    fun init(dsn: String, environment: String, release: String?) {
        Sentry.init { options ->
            options.dsn = dsn
            options.environment = environment
            options.release = release
        }
    }

    fun captureException(t: Throwable, tags: Map<String, String> = emptyMap()) {
        // The tags go only on the scope of this one capture, so they do not leak onto later
        // events.
        Sentry.captureException(t) { scope ->
            tags.forEach { (k, v) -> scope.setTag(k, v) }
        }
    }

    fun captureMessage(message: String, level: ReportLevel = ReportLevel.INFO) {
        Sentry.captureMessage(message, mapLevel(level))
    }

    fun setUser(userId: String?, email: String?) {
        // Both null clears the user; otherwise either field alone is enough to set one.
        if (userId == null && email == null) {
            Sentry.setUser(null)
        } else {
            Sentry.setUser(User().apply { id = userId; this.email = email })
        }
    }

    fun addBreadcrumb(message: String, category: String? = null) {
        Sentry.addBreadcrumb(Breadcrumb().apply {
            this.message = message
            // A null category leaves the breadcrumb's default untouched.
            if (category != null) this.category = category
        })
    }

    fun close() = Sentry.close()

    /**
     * The exhaustive when fails compilation if a new ReportLevel is added without a mapping.
     */
    private fun mapLevel(level: ReportLevel) = when (level) {
        ReportLevel.DEBUG -> SentryLevel.DEBUG
        ReportLevel.INFO  -> SentryLevel.INFO
        ReportLevel.WARNING -> SentryLevel.WARNING
        ReportLevel.ERROR -> SentryLevel.ERROR
        ReportLevel.FATAL -> SentryLevel.FATAL
    }
}
