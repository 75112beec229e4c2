package com.seldaro.core.feature.whatsapp.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.security.PiiSerializer
import kotlinx.serialization.Serializable

/**
 * WhatsApp config.
 *
 * The accessToken and webhookVerifyToken are credentials. They are serialized
 * through [PiiSerializer] and masked in [toString].
 *
 * `businessId` and `phoneNumberId` are identifiers, not credentials, and are shown
 * in plaintext by [toString].
 */
@Serializable
data class WhatsAppConfig(
    val businessId: String = "",
    val phoneNumberId: String = "",
    @Serializable(with = PiiSerializer::class) val accessToken: String = "",
    @Serializable(with = PiiSerializer::class) val webhookVerifyToken: String = "",
    val isActive: Boolean = false,
    val businessName: String = "",
    val wabaId: String = "",
    val displayPhoneNumber: String = "",
    val qualityRating: String = "",
    val messagingLimit: String = ""
) : BaseDataClass() {

    /**
     * Masked view for logs: tokens get the prefix+suffix treatment so the secret
     * itself never appears.
     */
    override fun toString(): String =
        "WhatsAppConfig(" +
            "businessId=$businessId, " +
            "phoneNumberId=$phoneNumberId, " +
            "accessToken=${maskSecret(accessToken)}, " +
            "webhookVerifyToken=${maskSecret(webhookVerifyToken)}, " +
            "isActive=$isActive, " +
            "businessName=$businessName, " +
            "wabaId=$wabaId, " +
            "displayPhoneNumber=$displayPhoneNumber, " +
            "qualityRating=$qualityRating, " +
            "messagingLimit=$messagingLimit)"

    // Short secrets show only their length; longer ones keep three chars at each end.
    private fun maskSecret(value: String): String = when {
        // An empty token gets its own marker so a missing credential can be told apart from a
        // short one in logs.
        value.isEmpty() -> "<empty>"
        // Up to six characters, keeping three at each end would expose the whole secret, so only
        // the length is shown. For example, "abcdef" becomes "<redacted:6>".
        value.length <= 6 -> "<redacted:${value.length}>"
        else -> "${value.take(3)}…${value.takeLast(3)} (len=${value.length})"
    }

    /**
     * The factory always sets isActive to true. The fields wabaId, displayPhoneNumber,
     * qualityRating and messagingLimit keep their empty defaults. Construct the class directly
     * when a config should start inactive.
     */
    companion object {
        /** Factory for an active config built from credentials provided directly. */
        fun create(
            businessId: String,
            phoneNumberId: String,
            accessToken: String,
            webhookVerifyToken: String,
            businessName: String = ""
        ): WhatsAppConfig = WhatsAppConfig(
            businessId = businessId,
            phoneNumberId = phoneNumberId,
            accessToken = accessToken,
            webhookVerifyToken = webhookVerifyToken,
            isActive = true,
            businessName = businessName
        )
    }
}
