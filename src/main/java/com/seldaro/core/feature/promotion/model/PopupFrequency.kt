/*
 * Lists the popup frequency options ONCE, EVERY_SESSION, DAILY and WEEKLY; each serializes under a
 * name equal to its value string.
 */
package com.seldaro.core.feature.promotion.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PopupFrequency(val value: String) {
    @SerialName("ONCE")          ONCE("ONCE"),
    @SerialName("EVERY_SESSION") EVERY_SESSION("EVERY_SESSION"),
    @SerialName("DAILY")         DAILY("DAILY"),
    @SerialName("WEEKLY")        WEEKLY("WEEKLY")
}
