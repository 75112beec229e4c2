package com.seldaro.core.feature.tax.regime

/**
 * Resolves a [TaxRegime] from the regime code a business configures.
 */
object TaxRegimes {

    /** Registered implementations, keyed by their [TaxRegime.code]. */
    private val byCode: Map<String, TaxRegime> = listOf(
        GstRegime, VatRegime, SalesTaxRegime, NoTaxRegime, UnverifiedRegime,
    ).associateBy { it.code } + mapOf(
        // Regional codes that share a mechanic resolve to the nearest regime implementation.
        "IN_GST" to GstRegime,
        "AE_VAT" to VatRegime,
        "GB_VAT" to VatRegime,
        "EU_VAT" to VatRegime,
        "CH_VAT" to VatRegime,
        "NO_VAT" to VatRegime,
        "SA_VAT" to VatRegime,
        "US_SALES" to SalesTaxRegime,
        // Single-rate GST/consumption taxes share VatRegime's mechanic. They must NOT fall into
        // GstRegime, which applies India's split GST.
        "AU_GST" to VatRegime,
        "NZ_GST" to VatRegime,
        "SG_GST" to VatRegime,
        "CA_GST" to VatRegime,
        "JP_CT" to VatRegime,
    )

    /** Every code that has a registered regime. */
    val knownCodes: Set<String>
        get() = byCode.keys

    /**
     * The code resolves to an IMPLEMENTATION — the regime is known, not merely named.
     *
     * This is the gate to use for any money path.
     */
    fun isKnown(code: String?): Boolean = resolveOrNull(code) != null

    /**
     * Returns the regime for a code, or null when there is no safe implementation for it.
     *
     * Prefer this (or [isKnown]) at every money boundary, and keep [resolve] out of money paths.
     */
    fun resolveOrNull(code: String?): TaxRegime? {
        // Leading and trailing spaces are ignored, so " VAT " matches "VAT"; matching is
        // case-sensitive.
        val key = code?.trim().orEmpty()
        if (key.isEmpty()) return null
        // Exact registered codes win before any suffix rule, so "UNVERIFIED" resolves to the
        // throwing regime, not null.
        byCode[key]?.let { return it }
        return when {
            // Any unlisted code ending in "_VAT" resolves to VatRegime, so a new region code gets
            // VAT without being registered.
            key.endsWith("_VAT") || key == "VAT" -> VatRegime
            key.endsWith("_SALES") || key == "SALES_TAX" -> SalesTaxRegime
            // "NONE" is already in byCode, so only "TAX_FREE" needs this rule.
            key == "TAX_FREE" -> NoTaxRegime
            else -> null
        }
    }

    /**
     * Resolves the regime for money calculation. Fails CLOSED: there is no GST fallback.
     *
     * @throws UnverifiedTaxRegimeException when the code resolves to no regime.
     */
    fun require(code: String?): TaxRegime =
        resolveOrNull(code) ?: throw UnverifiedTaxRegimeException(code?.trim().orEmpty())

    /**
     * Resolves a regime code to an implementation, falling back to [GstRegime] for blank and
     * unknown codes.
     * 
     * @param code The tax regime code to resolve
     * @return The corresponding TaxRegime implementation, or [GstRegime] if no match is found
     */
    @Deprecated(
        message = "Silently returns India's split GST for blank and unknown codes — " +
            "including AU_GST, NZ_GST, SG_GST, CA_GST and JP_CT, which are single-rate " +
            "taxes. Use require() to fail closed, or resolveOrNull() to handle the gap.",
        replaceWith = ReplaceWith("TaxRegimes.require(code)"),
    )
    /**
     * Unlike resolveOrNull, a blank or unknown code returns GstRegime instead of null.
     */
    fun resolve(code: String?): TaxRegime {
        val key = code?.trim().orEmpty()
        if (key.isEmpty()) return GstRegime
        byCode[key]?.let { return it }
        return when {
            key.endsWith("_VAT") || key == "VAT" -> VatRegime
            key.endsWith("_SALES") || key == "SALES_TAX" -> SalesTaxRegime
            // "NONE" is already found by the lookup above, so this check never decides the result.
            key == "NONE" || key == "TAX_FREE" -> NoTaxRegime
            else -> GstRegime
        }
    }
}
