/*
 * Lists four translation sources, from SEED to TENANT, as plain constants.
 */
package com.seldaro.core.feature.localization.model

/** Translation provenance. */
enum class TranslationProvenance {
    SEED,
    MACHINE,
    HUMAN,
    TENANT,
}
