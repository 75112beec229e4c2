package com.seldaro.core.navigation

import com.seldaro.core.annotation.InternalSeldaroApi
import java.util.concurrent.atomic.AtomicReference

/**
 * Process-global registry of [DeepLinkPattern]s.
 *
 * Thread-safe via [AtomicReference].
 */
@InternalSeldaroApi
object DeepLinkRegistry {

    private val patterns = AtomicReference<List<DeepLinkPattern>>(emptyList())

    /** Register [pattern]. Latest wins on template collision. */
    fun register(pattern: DeepLinkPattern) {
        // updateAndGet may rerun the lambda under contention, so it must stay side-effect free;
        // removing the old template first keeps one entry per template.
        patterns.updateAndGet { current ->
            current.filterNot { it.template == pattern.template } + pattern
        }
    }

    /** Snapshot of currently registered patterns. */
    fun all(): List<DeepLinkPattern> = patterns.get()

    /**
     * Parse an inbound deep-link [uri] into the matching [TypeSafeRoute]. Returns
     * null when no pattern matches or when one matched but factory threw.
     *
     * Query params after `?` are merged with path-segment bindings
     * (query wins on collision).
     */
    fun parse(uri: String): TypeSafeRoute? {
        val (path, query) = splitPathAndQuery(uri)
        for (pattern in patterns.get()) {
            // Only the first pattern whose path matches is tried; a failing factory returns null
            // instead of falling through to later patterns.
            val bindings = pattern.matchPath(path) ?: continue
            // Map plus keeps right-hand values, so a query key overrides a path binding of the
            // same name.
            val merged = bindings + query  // query takes precedence on collision
            return runCatching { pattern.parse(merged) }.getOrNull()
        }
        return null
    }

    /**
     * Reverse: build a URI from a route. Returns null when no registered pattern
     * produces a URI for the route.
     */
    fun serialize(route: TypeSafeRoute): String? {
        for (pattern in patterns.get()) {
            // A pattern that throws is treated like one that cannot serialize the route, and the
            // search moves on.
            val uri = runCatching { pattern.serialize(route) }.getOrNull()
            if (uri != null) return uri
        }
        return null
    }

    /** Clear all registered patterns. */
    fun reset() {
        patterns.set(emptyList())
    }

    // ---- internals ----

    /**
     * Split `/path?key=value&...` into `(path, queryMap)`. URL-decodes keys and values;
     * entries without `=` are dropped.
     */
    private fun splitPathAndQuery(uri: String): Pair<String, Map<String, String>> {
        val qIdx = uri.indexOf('?')
        // Without a '?' the whole string is the path, including any fragment.
        if (qIdx < 0) return uri to emptyMap()
        val path = uri.substring(0, qIdx)
        val qs = uri.substring(qIdx + 1)
        val params = qs.split('&')
            .filter { it.isNotEmpty() }
            .mapNotNull { kv ->
                val eq = kv.indexOf('=')
                if (eq < 0) null
                else {
                    val k = DeepLinkPattern.decodeUriComponent(kv.substring(0, eq))
                    val v = DeepLinkPattern.decodeUriComponent(kv.substring(eq + 1))
                    k to v
                }
            }
            .toMap()
        return path to params
    }
}
