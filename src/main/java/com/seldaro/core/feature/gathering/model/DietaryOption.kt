/*
 * Lists the meal preferences an event can record; kotlinx.serialization encodes each constant as
 * the string in its SerialName annotation.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dietary option for meal preferences at events.
 */
@Serializable
enum class DietaryOption {
    /**
     * Only VEG and NON_VEG use wire names unlike their constant names, so JSON must carry
     * VEGETARIAN or NON_VEGETARIAN, not VEG or NON_VEG.
     */
    @SerialName("VEGETARIAN") VEG,
    @SerialName("NON_VEGETARIAN") NON_VEG,
    @SerialName("JAIN") JAIN,
    @SerialName("VEGAN") VEGAN,
    @SerialName("HALAL") HALAL,
    @SerialName("GLUTEN_FREE") GLUTEN_FREE,
    @SerialName("KOSHER") KOSHER
}
