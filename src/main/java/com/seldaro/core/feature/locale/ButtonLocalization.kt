/*
 * Holds the captions for six buttons, each defaulting to an English word when not supplied.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.Serializable

/**
 * When decoding, any caption missing from the input keeps its default text.
 */
@Serializable
data class ButtonLocalization(
    val doneButton: String = "Done",
    val saveButton: String = "Save",
    val nextButton: String = "Next",
    val prevButton: String = "Prev",
    val updateButton: String = "Update",
    val continueButton: String = "Continue"
)
