/*
 * Serializable profile record that keeps known languages as one comma-separated string, with
 * helpers converting between that string and a list.
 */
package com.seldaro.core.feature.profile.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.extension.preserveBase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx decoding accepts input with missing keys.
 */
@Serializable
data class Profile(
    @SerialName("userId") val userId: String = "",
    @SerialName("name") val name: String = "",
    @SerialName("designation") val designation: String = "",
    @SerialName("yearOfExperience") val yearOfExperience: String = "",
    @SerialName("knownLanguages") val knownLanguages: String = "",
    @SerialName("isDeleted") val isDeleted: Int = 0
) : BaseDataClass() {
    /**
     * Trims each entry and drops empty ones, so " en, ,fr " yields [en, fr].
     */
    fun knownLanguagesAsList(): List<String> =
        if (knownLanguages.isBlank()) emptyList() else knownLanguages.split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * Joins with a bare comma, then passes the copy through preserveBase with this profile.
     */
    fun withKnownLanguages(languages: List<String>): Profile =
        copy(knownLanguages = languages.joinToString(",")).preserveBase(this)
}
