/*
 * Lists the states a build release can be in; each SerialName equals its constant's name, so
 * renaming a constant keeps the serialized string unchanged.
 */
package com.seldaro.core.feature.appbuild.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ENUM: AppReleaseStatus
 *
 * Lifecycle of a CI/CD-triggered build release.
 */
@Serializable
enum class AppReleaseStatus {
    /**
     * Declaration order sets each ordinal, starting here at zero.
     */
    @SerialName("QUEUED") QUEUED,
    @SerialName("BUILDING") BUILDING,
    @SerialName("SUCCEEDED") SUCCEEDED,
    @SerialName("FAILED") FAILED,
    @SerialName("DISTRIBUTING") DISTRIBUTING,
    @SerialName("PUBLISHED") PUBLISHED,
    @SerialName("ARCHIVED") ARCHIVED,
}
