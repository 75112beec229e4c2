/*
 * Holds a person's profile as a serializable value where every property has a default, so missing
 * keys in a payload take the default: strings become empty, languages becomes an empty list,
 * status becomes ACTIVE and isDeleted becomes 0. The companion derives an identifier from the user
 * id alone.
 */
package com.seldaro.core.feature.person.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Person-centric identity record holding names, photo, locale, timezone
 * and languages.
 */
@Serializable
data class PersonProfile(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("appId")
    val appId: String = "",
    @SerialName("displayName")
    val displayName: String = "",
    @SerialName("givenName")
    val givenName: String = "",
    @SerialName("familyName")
    val familyName: String = "",
    @SerialName("preferredName")
    val preferredName: String = "",
    @SerialName("pronouns")
    val pronouns: String = "",
    @SerialName("headline")
    val headline: String = "",
    @SerialName("bio")
    val bio: String = "",
    @SerialName("photoUrl")
    val photoUrl: String = "",
    @SerialName("primaryLocale")
    val primaryLocale: String = "",
    @SerialName("timeZone")
    val timeZone: String = "",
    @SerialName("languages")
    val languages: List<String> = emptyList(),
    @SerialName("status")
    val status: String = "ACTIVE",
    @SerialName("isDeleted")
    val isDeleted: Int = 0
) : BaseDataClass() {

    companion object {
        /**
         * Passes the record type name, the field name and the raw userId to requirePersonIdSegment
         * and returns its result unchanged, so appId plays no part in the id.
         */
        fun idFor(userId: String): String {
            return requirePersonIdSegment("PersonProfile", "userId", userId)
        }
    }
}
