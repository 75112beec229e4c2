/*
 * Holds the display strings for the UOM create and update screens, including the error alert text.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.Serializable

/**
 * When decoded with kotlinx.serialization, any key missing from the input keeps its English
 * default below.
 */
@Serializable
data class UOMLocalization(
    val uomTitle: String = "UOM",
    val uomCreate: String = "Create UOM",
    val uomNamePlaceholder: String = "UOM Name",
    val uomUpdateName: String = "Name",
    val uomName: String = "Name",
    val uomUpdateAlertTitle: String = "Error !!",
    val uomUpdateAlertMessage: String = "Please enter valid input"
)
