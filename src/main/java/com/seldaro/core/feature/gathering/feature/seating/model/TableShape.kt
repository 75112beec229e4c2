/*
 * Serializable table shapes, each encoded under a name equal to its constant; Table defaults to
 * ROUND.
 */
package com.seldaro.core.feature.gathering.feature.seating.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TableShape {
    @SerialName("ROUND") ROUND,
    @SerialName("RECTANGULAR") RECTANGULAR,
    @SerialName("SQUARE") SQUARE,
    @SerialName("LONG") LONG
}
