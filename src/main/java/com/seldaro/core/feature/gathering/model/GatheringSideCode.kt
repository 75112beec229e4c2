package com.seldaro.core.feature.gathering.model

/**
 * Maps the any-case + legacy aliases to the canonical side token.
 * A missing or blank value is treated as [MUTUAL].
 */
object GatheringSideCode {
    const val NONE = "NONE"
    const val MUTUAL = "MUTUAL"

    /**
     * Legacy tokens from both families and the couple collapse to MUTUAL; vendor maps to NONE.
     */
    private val LEGACY_ALIASES: Map<String, String> = mapOf(
        "BRIDE_SIDE" to "BRIDE",
        "GROOM_SIDE" to "GROOM",
        "BOTH" to MUTUAL,
        "COUPLE" to MUTUAL,
        "BOTH_FAMILIES" to MUTUAL,
        "SELF" to MUTUAL,
        "VENDOR" to NONE,
    )

    /**
     * Unmapped values pass through uppercased and are not checked, so "bride_side" becomes "BRIDE"
     * but "bride" stays "BRIDE" directly.
     */
    fun normalize(raw: String?): String {
        val upper = raw?.trim()?.uppercase().orEmpty()
        if (upper.isEmpty()) return MUTUAL
        return LEGACY_ALIASES[upper] ?: upper
    }
}
