package com.seldaro.core.feature.compliance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConsentType(val value: String) {
    /** Marketing communications and promotional offers */
    @SerialName("MARKETING")
    MARKETING("MARKETING"),

    /** Product analytics and usage tracking */
    @SerialName("ANALYTICS")
    ANALYTICS("ANALYTICS"),

    /** Third-party data sharing */
    @SerialName("THIRD_PARTY")
    THIRD_PARTY("THIRD_PARTY"),

    /** Cookie storage consent */
    @SerialName("COOKIES")
    COOKIES("COOKIES"),

    /** Necessary data processing */
    @SerialName("NECESSARY")
    NECESSARY("NECESSARY"),

    /** Crash reporting and diagnostics */
    @SerialName("CRASH_REPORTING")
    CRASH_REPORTING("CRASH_REPORTING"),

    /** Payment processing */
    @SerialName("PAYMENTS")
    PAYMENTS("PAYMENTS"),

    /** Personalization and recommendations */
    @SerialName("PERSONALIZATION")
    PERSONALIZATION("PERSONALIZATION"),
}
