package com.seldaro.core.feature.person.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.security.PiiSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One of a person's documentary credentials: a passport, driving licence, OCI card,
 * voter id, etc.
 *
 * [credentialNumber] is serialized through [PiiSerializer]. [credentialNumberHash] is a
 * digest of the number, and [credentialNumberLast4] is the masked display value.
 */
@Serializable
data class PersonCredential(
    val userId: String = "",
    /** Dictionary code of the credential type. */
    val credentialCode: String = "",
    val label: String = "",
    val issuerName: String = "",
    val issuerCountry: String = "",
    val issuerRegion: String = "",
    /** The credential number, serialized through [PiiSerializer]. */
    @SerialName("credentialNumber")
    @Serializable(with = PiiSerializer::class)
    val credentialNumber: String = "",
    /** Digest of the credential number. */
    val credentialNumberHash: String = "",
    val issuedOn: String = "",
    val expiresOn: String = "",

    /** Verification status; defaults to UNVERIFIED. */
    val verificationStatus: String = "UNVERIFIED",
    val verifiedOn: String = "",
    val verifiedByUserId: String = "",

    /** Remote URL of a scanned copy. */
    val documentUrl: String = "",
    val isDeleted: Int = 0,
) : BaseDataClass() {

    /** True when a credential number is present. */
    val hasCredentialNumber: Boolean
        get() = credentialNumber.isNotBlank()

    /** The masked tail shown in lists. */
    val credentialNumberLast4: String
        get() = credentialNumber.takeLast(LAST4)

    companion object {
        // Number of trailing characters kept by credentialNumberLast4; a number shorter than this
        // is shown whole, e.g. "123" stays "123".
        private const val LAST4 = 4

        // Builds the id as "userId:credentialCode:hash", e.g. "u1:PASSPORT:ab12" or "u1:PASSPORT:"
        // when no hash is given. userId and credentialCode go through requirePersonIdSegment while
        // the hash uses optionalPersonIdSegment, so the hash alone may be empty. The trailing
        // colon is always written, even with no hash.
        fun idFor(userId: String, credentialCode: String, credentialNumberHash: String = ""): String =
            "${requirePersonIdSegment("PersonCredential", "userId", userId)}:" +
                "${requirePersonIdSegment("PersonCredential", "credentialCode", credentialCode)}:" +
                optionalPersonIdSegment("PersonCredential", "credentialNumberHash", credentialNumberHash)
    }
}
