package com.seldaro.core.feature.appbuild.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ENUM: AppPlatform
 *
 * Target deployment platform for an app build config.
 */
@Serializable
enum class AppPlatform {
    /**
     * These SerialName strings are what gets serialized, so they must stay identical to the
     * platform names the server sends.
     */
    @SerialName("ANDROID") ANDROID,
    @SerialName("IOS") IOS,
    @SerialName("WEB") WEB,
    @SerialName("JVM") JVM,
}
