/*
 * Carries the fields sent to update a grade, mapped one-to-one to identically named JSON keys
 * through kotlinx.serialization.
 */
package com.seldaro.core.feature.education.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, name and businessId are required; under the default Json configuration, which leaves
 * encodeDefaults off, a description left empty or a number left null is not written to the output
 * at all.
 */
@Serializable
data class UpdateGradeRequest(
    @SerialName("id")
    val id: String,
    @SerialName("name")
    val name: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("description")
    val description: String = "",
    @SerialName("minimumMarks")
    val minimumMarks: Double? = null,
    @SerialName("maximumMarks")
    val maximumMarks: Double? = null,
    @SerialName("displayOrder")
    val displayOrder: Int? = null,
    @SerialName("isDeleted")
    val isDeleted: Int? = null,
)
