/*
 * Names the states an email can hold; fixed @SerialName values keep the serialized text unchanged
 * even if a constant is renamed.
 */
package com.seldaro.core.feature.email.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class EmailStatus {
    @SerialName("QUEUED")
    QUEUED,

    @SerialName("SENT")
    SENT,

    @SerialName("FAILED")
    FAILED,

    @SerialName("DELIVERED")
    DELIVERED,

    @SerialName("BOUNCED")
    BOUNCED,
}
