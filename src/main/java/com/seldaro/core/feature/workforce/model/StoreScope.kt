package com.seldaro.core.feature.workforce.model

/**
 * Store-scope enum: `ALL_CURRENT_AND_FUTURE` covers every store of the tenant,
 * `EXPLICIT` targets only the listed stores.
 */
public object StoreScope {
    /**
     * Only these two values are defined here; text is exact and case-sensitive.
     */
    public const val ALL_CURRENT_AND_FUTURE: String = "ALL_CURRENT_AND_FUTURE"
    public const val EXPLICIT: String = "EXPLICIT"
}
