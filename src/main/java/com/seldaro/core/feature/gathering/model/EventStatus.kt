/*
 * Lists the lifecycle states an event can be in, each serialized under a name that matches the
 * constant's name.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Event lifecycle status.
 */
@Serializable
enum class EventStatus {
    @SerialName("UPCOMING") UPCOMING,
    @SerialName("LIVE") LIVE,
    @SerialName("ONGOING") ONGOING,
    @SerialName("COMPLETED") COMPLETED,
    @SerialName("CANCELLED") CANCELLED,
}
