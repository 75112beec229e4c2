/*
 * Holds the text shown on tag screens; each property is read from the JSON key of the same name,
 * and falls back to its English default when that key is missing.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every property has a default, an empty JSON object still decodes to a complete set of
 * texts.
 */
@Serializable
data class TagLocalization(
    @SerialName("tagTitle")
    val tagTitle: String = "Tag",
    @SerialName("tagCreate")
    val tagCreate: String = "Create Tag",
    @SerialName("tagNamePlaceholder")
    val tagNamePlaceholder: String = "Tag Name",
    @SerialName("tagUpdateName")
    val tagUpdateName: String = "Tag Name",
    @SerialName("tagName")
    val tagName: String = "Name",
    @SerialName("tagUpdateAlertTitle")
    val tagUpdateAlertTitle: String = "Error !!",
    @SerialName("tagUpdateAlertMessage")
    val tagUpdateAlertMessage: String = "Please enter valid input"
)
