package com.seldaro.core.feature.tax.regime

/**
 * Thrown when tax is about to be calculated for a market whose tax system has not been verified.
 *
 * It exists so the failure is LOUD and points at the right place. The alternatives are both wrong:
 *
 * - Falling back to IN_GST (the deprecated `resolve` behaviour) silently books the
 *   wrong-country tax.
 * - Defaulting to [NoTaxRegime] looks safe — it calculates with zero tax — but it silently drops
 *   tax that is owed. That is under-collection without a stack trace.
 *
 * So an unverified market fails CLOSED: nothing is invoiced until the market's regime is verified.
 */
class UnverifiedTaxRegimeException(val regimeCode: String) : IllegalStateException(
    "No verified tax regime for this market (code='$regimeCode'). " +
        "Configure a TaxConfig on the business, or verify the market's regime, " +
        "before taking orders."
)
