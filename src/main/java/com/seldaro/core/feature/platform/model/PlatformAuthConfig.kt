package com.seldaro.core.feature.platform.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Client-facing auth/login configuration. Fields missing from the payload fall back to
 * these defaults.
 */
@Serializable
data class PlatformAuthConfig(
    @SerialName("enabledProviders")
    val enabledProviders: List<String> = listOf("PHONE_OTP"),
    @SerialName("otpLength")
    val otpLength: Int = 6,
    @SerialName("mpinLength")
    val mpinLength: Int = 6,
    @SerialName("resendCooldownSeconds")
    val resendCooldownSeconds: Int = 60,
    @SerialName("providerOtpLength")
    val providerOtpLength: Map<String, Int> = emptyMap(),
    @SerialName("providerMpinLength")
    val providerMpinLength: Map<String, Int> = emptyMap(),
    @SerialName("providerResendCooldown")
    val providerResendCooldown: Map<String, Int> = emptyMap(),
    @SerialName("allowGuest")
    val allowGuest: Boolean = false,
    @SerialName("initialDialCode")
    val initialDialCode: String = "+91",
    @SerialName("termsUrl")
    val termsUrl: String = "",
    @SerialName("privacyUrl")
    val privacyUrl: String = "",
    @SerialName("allowEmailRegistration")
    val allowEmailRegistration: Boolean = true,
    /** Provider -> public client id. */
    @SerialName("providerPublicClientIds")
    val providerPublicClientIds: Map<String, String> = emptyMap(),
    /** Whether two-factor authentication is required. */
    @SerialName("requireTwoFactor")
    val requireTwoFactor: Boolean = false,
    /** Roles that require 2FA. */
    @SerialName("twoFactorEnforcedRoles")
    val twoFactorEnforcedRoles: List<String> = emptyList(),
    /** Delivery channels enabled for 2FA. */
    @SerialName("twoFactorDeliveryChannels")
    val twoFactorDeliveryChannels: List<String> = emptyList(),
    /** Whether one-time recovery codes are issued for 2FA. */
    @SerialName("twoFactorRecoveryCodes")
    val twoFactorRecoveryCodes: Boolean = false,
)
