package com.seldaro.core.feature.appbuild.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ENUM: DistributionChannel
 *
 * Where a ready artifact is distributed.
 */
@Serializable
enum class DistributionChannel {
    /**
     * The JSON value is the SerialName, not the Kotlin name; keep these strings fixed so stored
     * channels still decode.
     */
    @SerialName("DIRECT_DOWNLOAD") DIRECT_DOWNLOAD,
    @SerialName("PLAY_STORE") PLAY_STORE,
    @SerialName("APP_STORE") APP_STORE,
    @SerialName("WEB_DEPLOY") WEB_DEPLOY,
}
