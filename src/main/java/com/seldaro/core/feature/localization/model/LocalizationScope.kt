/*
 * Four override layers with ranks from 100 to 400.
 */
package com.seldaro.core.feature.localization.model

/**
 * Override layer, ordered by [rank].
 */
enum class LocalizationScope(val rank: Int) {
    BASE(100),
    KIND(200),
    BUSINESS_TYPE(300),
    BUSINESS(400),
    ;

    companion object {
        /**
         * Trims and uppercases before matching names, so " kind " gives KIND, and null or unknown
         * text gives null.
         */
        fun parse(raw: String?): LocalizationScope? =
            raw?.trim()?.uppercase()?.let { v -> entries.firstOrNull { it.name == v } }
    }
}
