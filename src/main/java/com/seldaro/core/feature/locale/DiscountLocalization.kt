/*
 * Holds the text shown on the discount screens as a serializable record, where each field reads
 * the JSON key of the same name and keeps its English default when that key is absent.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With every property defaulted, a no-argument instance gives a complete English set, and a
 * partial translation keeps English for the keys it lacks.
 */
@Serializable
data class DiscountLocalization(
    @SerialName("discountTitle")
    val discountTitle: String = "Discount",
    @SerialName("discountCreate")
    val discountCreate: String = "Create Discount",
    @SerialName("discountNamePlaceholder")
    val discountNamePlaceholder: String = "Discount Name",
    @SerialName("discountUpdateName")
    val discountUpdateName: String = "Name",
    @SerialName("discountName")
    val discountName: String = "Name",
    @SerialName("discountUpdateAlertTitle")
    val discountUpdateAlertTitle: String = "Error !!",
    @SerialName("discountUpdateAlertMessage")
    val discountUpdateAlertMessage: String = "Please enter valid input"
)
