/*
 * Defines six email campaign states that kotlinx.serialization encodes as their uppercase names.
 */
package com.seldaro.core.feature.email.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class EmailCampaignStatus {
    /**
     * Explicit serial names keep the encoded values fixed even if the constants are renamed.
     */
    @SerialName("DRAFT")
    DRAFT,

    @SerialName("SCHEDULED")
    SCHEDULED,

    @SerialName("SENDING")
    SENDING,

    @SerialName("SENT")
    SENT,

    @SerialName("PAUSED")
    PAUSED,

    @SerialName("CANCELLED")
    CANCELLED

}
