/*
 * Holds the brand screen's display strings as a serializable record, so a decoded localization
 * payload supplies each text and any missing key keeps its English default.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName equals its property name, so JSON keys match the field names exactly.
 */
@Serializable
data class BrandLocalization(
    @SerialName("brandTitle")
    val brandTitle: String = "Brand",
    @SerialName("brandCreate")
    val brandCreate: String = "Create Brand",
    @SerialName("brandNamePlaceholder")
    val brandNamePlaceholder: String = "Brand Name",
    @SerialName("brandUpdateName")
    val brandUpdateName: String = "Name",
    @SerialName("brandName")
    val brandName: String = "Name",
    @SerialName("brandUpdateAlertTitle")
    val brandUpdateAlertTitle: String = "Error !!",
    @SerialName("brandUpdateAlertMessage")
    val brandUpdateAlertMessage: String = "Please enter valid input"
)
