package com.seldaro.core.feature.education.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A grade band as CreateGradeRequest describes it; every field has a default so a partial payload
 * still decodes.
 */
@Serializable
data class Grade(
    val name: String = "",
    val businessId: String = "",
    val description: String = "",
    val minimumMarks: Double = 0.0,
    val maximumMarks: Double = 100.0,
    val displayOrder: Int = 0,
) : BaseDataClass()
