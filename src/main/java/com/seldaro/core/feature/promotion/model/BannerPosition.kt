/*
 * Lists banner placements; kotlinx serialization writes each by its SerialName, which equals the
 * constant's value string.
 */
package com.seldaro.core.feature.promotion.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BannerPosition(val value: String) {
    @SerialName("TOP")    TOP("TOP"),
    @SerialName("BOTTOM") BOTTOM("BOTTOM"),
    @SerialName("POPUP")  POPUP("POPUP"),
    @SerialName("SLIDER") SLIDER("SLIDER")
}
