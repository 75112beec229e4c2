package com.seldaro.core.feature.localization.model

import kotlinx.serialization.Serializable

/**
 * One scoped vocabulary set.
 *
 * The `unverifiedKeys` list lets the UI show that a term is not yet
 * verified for this business type. `fallbackKeys` lists keys served from
 * a lower-priority scope rather than this exact business type; callers
 * read [terms] the same way either way.
 *
 * `scopeSignature` identifies which `(locale, kind, businessTypeSlug,
 * businessId)` tuple this bundle was fetched for, as built by [signatureOf].
 */
@Serializable
data class VocabularyBundle(
    val locale: String = "en",
    val scopeSignature: String = "",
    val businessId: String = "",
    val businessTypeSlug: String = "",
    val kind: String = "",
    val terms: Map<String, String> = emptyMap(),
    val unverifiedKeys: List<String> = emptyList(),
    val fallbackKeys: List<String> = emptyList(),
    val etag: String = "",
    val generatedAt: String = "",
) {
    /**
     * The signature is plain string concatenation with no escaping, so a slug or id that itself
     * contains `|` can produce the same signature as a different tuple. Because only locale and
     * kind are case-normalized, ("EN", "menu", "Cafe", "42") becomes "en|MENU|Cafe|42", while
     * "cafe" yields a distinct signature.
     */
    companion object {
        /**
         * Deterministic key for a vocabulary scope: the lowercased locale,
         * the uppercased kind, then [businessTypeSlug] and [businessId] as
         * given, joined by `|`.
         */
        fun signatureOf(
            locale: String,
            kind: String,
            businessTypeSlug: String,
            businessId: String,
        ): String = "${locale.lowercase()}|${kind.uppercase()}|$businessTypeSlug|$businessId"
    }
}
