/*
 * Holds size-related display strings as a serializable record whose JSON keys equal the property
 * names; keys missing from decoded input take the English defaults.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Since every field has a default, SizeLocalization() needs no arguments.
 */
@Serializable
data class SizeLocalization(
    @SerialName("sizeTitle")
    val sizeTitle: String = "Size",
    @SerialName("sizeCreate")
    val sizeCreate: String = "Create Size",
    @SerialName("sizeNamePlaceholder")
    val sizeNamePlaceholder: String = "Size Name",
    @SerialName("sizeUpdateName")
    val sizeUpdateName: String = "Name",
    @SerialName("sizeName")
    val sizeName: String = "Name",
    @SerialName("sizeUpdateAlertTitle")
    val sizeUpdateAlertTitle: String = "Error !!",
    @SerialName("sizeUpdateAlertMessage")
    val sizeUpdateAlertMessage: String = "Please enter valid input",
)
