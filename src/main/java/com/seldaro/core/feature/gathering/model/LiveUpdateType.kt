/*
 * Enumerates the kinds of live update. Each constant is serialized under a @SerialName equal to
 * its own name, so renaming a constant still keeps its wire form.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LiveUpdateType {
    @SerialName("ANNOUNCEMENT") ANNOUNCEMENT,
    @SerialName("SCHEDULE_CHANGE") SCHEDULE_CHANGE,
    @SerialName("EVENT_STARTING") EVENT_STARTING,
    @SerialName("EVENT_LIVE") EVENT_LIVE,
    @SerialName("EVENT_ENDED") EVENT_ENDED,
    @SerialName("PHOTO_MOMENT") PHOTO_MOMENT,
    @SerialName("CUSTOM") CUSTOM,
}
