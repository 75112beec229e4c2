/*
 * Holds the display text for category create, select and update screens as one serializable value,
 * with each property bound to a JSON key of the same name and an English default.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A decoded payload that omits keys keeps the English defaults for those properties, so a partial
 * translation still yields a complete set of strings.
 */
@Serializable
data class CategoryLocalization (
    @SerialName("categoryTitle")
    val categoryTitle: String = "Category",
    @SerialName("categoryCreate")
    val categoryCreate: String = "Create Category",
    @SerialName("categoryName")
    val categoryName: String = "Name",
    @SerialName("categorySelect")
    val categorySelect: String = "Tap To Select Category",
    @SerialName("categoryNamePlaceholder")
    val categoryNamePlaceholder: String = "Category Name",
    @SerialName("categoryUpdateTitle")
    val categoryUpdateTitle: String = "Update Category",
    @SerialName("categoryUpdateName")
    val categoryUpdateName: String = "Category Name",
    @SerialName("categoryUpdateNamePlaceholder")
    val categoryUpdateNamePlaceholder: String = "Category Name",
    @SerialName("categoryUpdateAlertTitle")
    val categoryUpdateAlertTitle: String = "Error !!",
    @SerialName("categoryUpdateAlertMessage")
    val categoryUpdateAlertMessage: String = "Please enter valid input",
)
