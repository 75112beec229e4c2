package com.seldaro.core.feature.education.network

import kotlinx.serialization.Serializable

/**
 * Names the class for the class-level calls; schoolId defaults empty.
 */
@Serializable
data class ClassRequest(
    val classId: String,
    val schoolId: String = "",
)
