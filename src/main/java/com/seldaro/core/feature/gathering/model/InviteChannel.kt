/*
 * Serializable enum of five values whose explicit SerialNames keep the wire text fixed if
 * constants are renamed.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class InviteChannel {
    @SerialName("WHATSAPP") WHATSAPP,
    @SerialName("SMS") SMS,
    @SerialName("EMAIL") EMAIL,
    @SerialName("IN_APP") IN_APP,
    @SerialName("LINK") LINK,
}
