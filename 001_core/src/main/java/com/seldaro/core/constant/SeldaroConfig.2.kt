package com.seldaro.core.constant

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
