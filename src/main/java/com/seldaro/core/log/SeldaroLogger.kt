package com.seldaro.core.log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

// ─────────────────────────────────────────────────────────────────────────────
// SeldaroLogger — routed logger with level filtering + async mode
// ─────────────────────────────────────────────────────────────────────────────

/**
 * Logging façade for the Seldaro framework.
 *
 * Features:
 * - [minLevel] : debug logs are silently dropped when [minLevel] is [Level.INFO] or above
 * - [asyncMode] : non-error log messages are dispatched on a background coroutine to avoid
 *   blocking the calling thread on slow loggers
 * - [onError]   : callback fired for every [Level.ERROR] log entry (use for crash reporting)
 * - [logger]    : wholesale replacement of the output function
 *
 * ### Quick start with custom crash reporter
 *
 * ```kotlin
 * SeldaroLogger.logger = { level, tag, msg, throwable ->
 *     when (level) {
 *         SeldaroLogger.Level.ERROR -> Crashlytics.recordException(throwable ?: Exception(msg))
 *         SeldaroLogger.Level.WARN  -> Crashlytics.log("WARN [$tag] $msg")
 *         else -> if (BuildConfig.DEBUG) Log.d(tag, msg)
 *     }
 * }
 * ```
 *
 * ### Filter DEBUG logs in production
 *
 * ```kotlin
 * if (!BuildConfig.DEBUG) SeldaroLogger.minLevel = SeldaroLogger.Level.INFO
 * ```
 *
 * ### Async mode
 *
 * ```kotlin
 * SeldaroLogger.asyncMode = true
 * SeldaroLogger.logger = { level, tag, msg, t -> FirebaseCrashlytics.getInstance().log(msg) }
 * ```
 */
public object SeldaroLogger {

    // ── Level ─────────────────────────────────────────────────────────────────

    /**
     * Severity levels for log output.
     * Messages below [minLevel] are silently dropped.
     */
    public enum class Level { DEBUG, INFO, WARN, ERROR }

    /**
     * Minimum severity to emit.
     * Defaults to [Level.DEBUG] (log everything).
     * Set to [Level.INFO] in release builds to suppress verbose dev logs.
     */
    @Volatile
    public var minLevel: Level = Level.DEBUG

    // ── Pluggable sinks ───────────────────────────────────────────────────────

    /**
     * Custom logging sink: `(level, tag, message, throwable) -> Unit`.
     * When set, replaces the default [println]-based output entirely.
     * Set to `null` to revert to the default console output.
     */
    @Volatile
    public var logger: ((Level, String, String, Throwable?) -> Unit)? = null

    /**
     * Optional crash-reporter bridge — fired **only for [Level.ERROR]** messages,
     * after the main [logger] has processed them. Exceptions it throws are ignored.
     *
     * ```kotlin
     * SeldaroLogger.onError = { tag, msg, throwable ->
     *     FirebaseCrashlytics.getInstance().recordException(throwable ?: Exception(msg))
     * }
     * ```
     */
    @Volatile
    public var onError: ((tag: String, message: String, throwable: Throwable?) -> Unit)? = null

    // ── Async mode ────────────────────────────────────────────────────────────

    /**
     * When `true`, non-error log messages are sent through a [Channel] to a background
     * coroutine, so expensive sinks never block the calling thread.
     *
     * Disabled by default.
     */
    @Volatile
    public var asyncMode: Boolean = false

    // ── Internal channel ──────────────────────────────────────────────────────

    private data class LogEntry(
        val level: Level,
        val tag: String,
        val message: String,
        val throwable: Throwable?
    )

    // Buffer of 512 entries; entries that don't fit are dropped by trySend
    private val logChannel = Channel<LogEntry>(512)
    /**
     * Private scope, not registered with SeldaroScope, so cancelAll does not stop the log
     * consumer.
     */
    private val scope = kotlinx.coroutines.CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The consumer starts when the object is first used and keeps running; entries sent in async
     * mode are handled on Dispatchers.Default, so sink calls can come from a background thread.
     */
    init {
        // Consume log entries on the background coroutine
        scope.launch {
            // Iteration ends only if the channel is closed.
            for (entry in logChannel) {
                dispatch(entry)
            }
        }
    }

    // ── Public API ────────────────────────────────────────────────────────────

    /** Log a debug-level message (suppressed when [minLevel] > DEBUG). */
    public fun d(tag: String, message: String): Unit = log(Level.DEBUG, tag, message)

    /**
     * Log a debug-level message with a lazy message producer.
     *
     * The [message] lambda is **not evaluated** when [minLevel] is above [Level.DEBUG]:
     *
     * ```kotlin
     * SeldaroLogger.d("Seldaro") { "Middleware: Intent → ${intentAction?.javaClass?.simpleName}" }
     * ```
     */
    public inline fun d(tag: String, crossinline message: () -> String) {
        // Inline so the lambda is evaluated only when DEBUG passes the filter; the String overload
        // checks the level again, which is harmless.
        if (Level.DEBUG.ordinal >= minLevel.ordinal) d(tag, message())
    }

    /** Log an info-level message. */
    public fun i(tag: String, message: String): Unit = log(Level.INFO, tag, message)

    /** Log a warning-level message. */
    public fun w(tag: String, message: String): Unit = log(Level.WARN, tag, message)

    /** Log an error-level message, optionally with a [throwable]. Fires [onError]. */
    public fun e(tag: String, message: String, throwable: Throwable? = null) {
        // ERROR is the highest ordinal, so this returns only if minLevel is somehow above ERROR;
        // with the four levels it always passes.
        if (Level.ERROR.ordinal < minLevel.ordinal) return
        // Error entries are always dispatched synchronously, regardless of asyncMode
        dispatch(LogEntry(Level.ERROR, tag, message, throwable))
        // Runs after the sink has handled the entry; runCatching swallows any exception the
        // callback throws, so crash reporting never breaks the caller.
        onError?.let { cb -> runCatching { cb(tag, message, throwable) } }
    }

    // ── Internal ──────────────────────────────────────────────────────────────

    private fun log(level: Level, tag: String, message: String, throwable: Throwable? = null) {
        // Compares ordinals, e.g. minLevel INFO (1) drops DEBUG (0) but keeps WARN (2).
        if (level.ordinal < minLevel.ordinal) return
        val entry = LogEntry(level, tag, message, throwable)
        // trySend never suspends: with 512 entries queued, new entries are dropped silently rather
        // than blocking the caller.
        if (asyncMode) logChannel.trySend(entry) else dispatch(entry)
    }

    private fun dispatch(entry: LogEntry) {
        // Read the volatile field once so a concurrent reassignment to null cannot land between
        // the check and the call.
        val custom = logger
        if (custom != null) {
            custom(entry.level, entry.tag, entry.message, entry.throwable)
        } else {
            // Default: console output
            val line = "${entry.level.name} [${entry.tag}] ${entry.message}"
            // Fallback output when no custom sink is set; the throwable trace, if any, follows the
            // message line.
            println(line)
            entry.throwable?.printStackTrace()
        }
    }
}
