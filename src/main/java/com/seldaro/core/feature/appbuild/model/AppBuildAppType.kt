package com.seldaro.core.feature.appbuild.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ENUM: AppBuildAppType
 *
 * Indicates which client application(s) a build config targets.
 */
@Serializable
enum class AppBuildAppType {
    /**
     * The SerialName values are the wire strings; renaming a constant keeps the JSON unchanged,
     * but changing a SerialName breaks decoding.
     */
    @SerialName("CUSTOMER") CUSTOMER,
    @SerialName("BUSINESS") BUSINESS,
    @SerialName("BOTH") BOTH,
}
