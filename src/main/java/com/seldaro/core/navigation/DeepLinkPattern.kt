package com.seldaro.core.navigation

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * One deep-link shape for [DeepLinkRegistry]: a [template] such as `/orders/{orderId}`, whose `{name}`
 * segments bind path values, a [factory] that builds the route from the bindings (path and query),
 * and a [toBindings] that gives a route's bindings back, or null for a route of another kind.
 */
class DeepLinkPattern(
    val template: String,
    private val factory: (Map<String, String>) -> TypeSafeRoute,
    private val toBindings: (TypeSafeRoute) -> Map<String, String>? = { null },
) {
    private val templateSegments = segments(template)

    /** The bindings of [path] when it has the template's shape, else null. */
    fun matchPath(path: String): Map<String, String>? {
        val pathSegments = segments(path)
        if (pathSegments.size != templateSegments.size) return null
        val bindings = mutableMapOf<String, String>()
        for ((expected, actual) in templateSegments.zip(pathSegments)) {
            val name = placeholderName(expected)
            // URLDecoder also turns "+" into a space, so a path value "a+b" binds as "a b".
            if (name != null) bindings[name] = decodeUriComponent(actual)
            else if (expected != actual) return null
        }
        return bindings
    }

    fun parse(bindings: Map<String, String>): TypeSafeRoute = factory(bindings)

    /** The template filled with the route's bindings; null when the route isn't this pattern's. */
    fun serialize(route: TypeSafeRoute): String? {
        val bindings = toBindings(route) ?: return null
        val path = templateSegments.map { segment ->
            placeholderName(segment)?.let { encodeUriComponent(bindings[it] ?: return null) } ?: segment
        }.joinToString("/")
        // For example "/a/{id}/" with id 7 serializes to "/a/7": a leading slash is restored, a
        // trailing one is not.
        return if (template.startsWith("/")) "/$path" else path
    }

    companion object {
        fun decodeUriComponent(value: String): String = URLDecoder.decode(value, Charsets.UTF_8)

        private fun encodeUriComponent(value: String): String =
            URLEncoder.encode(value, Charsets.UTF_8).replace("+", "%20")

        /**
         * Empty pieces are dropped, so "/orders/7/" and "orders//7" both split to [orders, 7].
         */
        private fun segments(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }

        private fun placeholderName(segment: String): String? =
            if (segment.length > 2 && segment.startsWith("{") && segment.endsWith("}")) {
                segment.substring(1, segment.length - 1)
            } else {
                null
            }
    }
}
