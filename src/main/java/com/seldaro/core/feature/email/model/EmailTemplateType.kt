/*
 * Enumerates the email template kinds that kotlinx.serialization can encode and decode; each
 * constant serializes as a string equal to its own name.
 */
package com.seldaro.core.feature.email.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EmailTemplateType {
    /**
     * Explicit serial names keep the encoded value fixed even if a Kotlin constant is later
     * renamed.
     */
    @SerialName("OTP") OTP,
    @SerialName("ORDER_CONFIRMATION") ORDER_CONFIRMATION,
    @SerialName("INVOICE") INVOICE,
    @SerialName("WELCOME") WELCOME,
    @SerialName("PASSWORD_RESET") PASSWORD_RESET,
    @SerialName("BUILD_STATUS") BUILD_STATUS,
    @SerialName("ATTENDANCE_SUMMARY") ATTENDANCE_SUMMARY,
    @SerialName("CUSTOM") CUSTOM
}
