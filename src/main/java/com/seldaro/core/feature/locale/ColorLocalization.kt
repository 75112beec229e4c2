/*
 * Holds the color screen's display strings as a serializable data class; any key missing from
 * decoded input falls back to its English default.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName repeats its property name, so renaming a property keeps the same serialized key.
 */
@Serializable
data class ColorLocalization(
    @SerialName("colorTitle")
    val colorTitle: String = "Color",
    @SerialName("colorCreate")
    val colorCreate: String = "Create Color",
    @SerialName("colorNamePlaceholder")
    val colorNamePlaceholder: String = "Color Name",
    @SerialName("colorUpdateName")
    val colorUpdateName : String = "Name",
    @SerialName("colorName")
    val colorName : String = "Name",
    @SerialName("colorUpdateAlertTitle")
    val colorUpdateAlertTitle : String = "Error !!",
    @SerialName("colorUpdateAlertMessage")
    val colorUpdateAlertMessage : String = "Please enter valid input"
)
