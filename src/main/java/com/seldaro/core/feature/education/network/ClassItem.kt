package com.seldaro.core.feature.education.network

import kotlinx.serialization.Serializable

/**
 * One class of a school; absent keys decode as empty strings.
 */
@Serializable
data class ClassItem(
    val classId: String = "",
    val name: String = "",
    val schoolId: String = "",
)
