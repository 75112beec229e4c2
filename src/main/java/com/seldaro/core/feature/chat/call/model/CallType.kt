/*
 * Distinguishes audio from video calls; each serializes to its own name, which value also holds.
 */
package com.seldaro.core.feature.chat.call.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CallType(val value: String) {

    @SerialName("AUDIO")
    AUDIO("AUDIO"),

    @SerialName("VIDEO")
    VIDEO("VIDEO")
}
