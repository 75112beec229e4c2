/*
 * Serializable consent-revocation request; every field defaults to an empty string when absent.
 */
package com.seldaro.core.feature.compliance.network

import kotlinx.serialization.Serializable

@Serializable
data class RevokeConsentRequest(
    val userId: String = "",
    val appId: String = "",
    val consentType: String = "",
    val ipAddress: String = "",
    val source: String = ""
)
