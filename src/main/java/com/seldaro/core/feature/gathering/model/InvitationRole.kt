/*
 * Two-value serializable enum whose wire names equal its constant names.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class InvitationRole {
    @SerialName("GUEST") GUEST,
    @SerialName("COHOST") COHOST,
}
