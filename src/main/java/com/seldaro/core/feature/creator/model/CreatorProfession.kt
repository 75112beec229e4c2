/*
 * Lists creator professions, each serialized under its own upper-case name, with a lenient lookup
 * that maps unrecognised text to OTHER.
 */
package com.seldaro.core.feature.creator.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CreatorProfession {
    @SerialName("COACH") COACH,
    @SerialName("CHEF") CHEF,
    @SerialName("DEVELOPER") DEVELOPER,
    @SerialName("DESIGNER") DESIGNER,
    @SerialName("MUSICIAN") MUSICIAN,
    @SerialName("PHOTOGRAPHER") PHOTOGRAPHER,
    @SerialName("ARTIST") ARTIST,
    @SerialName("EDUCATOR") EDUCATOR,
    @SerialName("WRITER") WRITER,
    @SerialName("WELLNESS_PRACTITIONER") WELLNESS_PRACTITIONER,
    @SerialName("ENTREPRENEUR") ENTREPRENEUR,
    @SerialName("OTHER") OTHER;

    companion object {
        fun fromValueOrOther(raw: String?): CreatorProfession {
            // Trims the input and compares names ignoring case, so " chef " gives CHEF; null,
            // blank or unmatched input gives OTHER.
            return entries.firstOrNull { it.name.equals(raw?.trim(), ignoreCase = true) } ?: OTHER
        }
    }
}
