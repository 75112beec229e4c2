/*
 * Lists popup trigger kinds, serialized under names equal to their value strings; by default,
 * kotlinx serialization rejects an unrecognised name when decoding.
 */
package com.seldaro.core.feature.promotion.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PopupTriggerType(val value: String) {
    @SerialName("ON_LOAD")     ON_LOAD("ON_LOAD"),
    @SerialName("ON_EXIT")     ON_EXIT("ON_EXIT"),
    @SerialName("AFTER_SCROLL") AFTER_SCROLL("AFTER_SCROLL"),
    @SerialName("AFTER_TIME")  AFTER_TIME("AFTER_TIME")
}
