package com.seldaro.core.feature.workforce.model

/** Availability kind enum (available vs unavailable). */
public object AvailabilityKind {
    /**
     * Plain strings rather than an enum class, so an unlisted value is still carried as-is.
     */
    public const val AVAILABLE: String = "AVAILABLE"
    public const val UNAVAILABLE: String = "UNAVAILABLE"
}
