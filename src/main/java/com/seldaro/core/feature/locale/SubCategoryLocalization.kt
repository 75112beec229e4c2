/*
 * Holds the text for sub-category screens as one serializable set of strings, each with an English
 * default, so decoded translations can override any subset.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional when
 * decoding: a payload lacking subCategorySelect still yields "Tap To Select Sub Category".
 * Renaming a property keeps its wire key only while its SerialName stays unchanged.
 */
@Serializable
data class SubCategoryLocalization(
    @SerialName("subCategoryTitle")
    val subCategoryTitle: String = "Sub Category",
    @SerialName("subCategoryCreate")
    val subCategoryCreate: String = "Create Sub Category",
    @SerialName("subCategoryName")
    val subCategoryName: String = "Sub Category Name",
    @SerialName("subCategorySelect")
    val subCategorySelect: String = "Tap To Select Sub Category",
    @SerialName("subCategoryNamePlaceholder")
    val subCategoryNamePlaceholder: String = "Category Name",
    @SerialName("subCategoryUpdateTitle")
    val subCategoryUpdateTitle: String = "update sub category",
    @SerialName("subCategoryUpdateAlertTitle")
    val subCategoryUpdateAlertTitle: String = "Error !!",
    @SerialName("subCategoryUpdateAlertMessage")
    val subCategoryUpdateAlertMessage: String = "Please Enter Valid Input",
    @SerialName("subCategoryUpdateAlertNoSub")
    val subCategoryUpdateAlertNoSub: String = "No Sub Category To Update",
    @SerialName("subCategoryAlertSecondMessage")
    val subCategoryAlertSecondMessage: String = "Please Select Category"
)
