package com.seldaro.core.feature.version

/**
 * Compares the current app version against a `min_version` and an
 * optional `recommended_version`, returning the matching [GateResult].
 *
 * The compare is a plain dotted-integer compare (1.2.3 vs 1.2.4); missing parts
 * count as 0. Pre-release (`-alpha`, `-rc1`) and build (`+...`) suffixes are stripped,
 * and parts that are not integers count as 0.
 *
 * Throws [IllegalArgumentException] when a version string is empty after stripping.
 */
object VersionGate {

    suspend fun check(
        currentVersion: String,
        minVersion: String,
        recommendedVersion: String? = null,
    ): GateResult {
        val current = parse(currentVersion)
        val min = parse(minVersion)
        // The minimum is checked first, so a version below both thresholds reports UpdateRequired,
        // never UpdateRecommended.
        if (compare(current, min) < 0) return GateResult.UpdateRequired
        if (recommendedVersion != null) {
            val rec = parse(recommendedVersion)
            if (compare(current, rec) < 0) return GateResult.UpdateRecommended
        }
        return GateResult.Allowed
    }

    /**
     * Example: " 1.4.2-rc1+77 " becomes [1, 4, 2]; "1.x" becomes [1, 0]. A blank or "-beta" string
     * throws.
     */
    private fun parse(raw: String): IntArray {
        val cleaned = raw.trim().substringBefore('-').substringBefore('+')
        require(cleaned.isNotEmpty()) { "VersionGate: empty version string" }
        return cleaned.split('.').map { it.toIntOrNull() ?: 0 }.toIntArray()
    }

    private fun compare(a: IntArray, b: IntArray): Int {
        val n = maxOf(a.size, b.size)
        for (i in 0 until n) {
            // Shorter versions are padded with zeros, so 1.2 and 1.2.0 compare equal.
            val ai = if (i < a.size) a[i] else 0
            val bi = if (i < b.size) b[i] else 0
            if (ai != bi) return ai.compareTo(bi)
        }
        return 0
    }
}
