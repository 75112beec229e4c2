package com.seldaro.core.feature.education.network

import kotlinx.serialization.Serializable

/**
 * The school-level counterpart of ClassStudentsResponse; a null payload means the key was missing.
 */
@Serializable
data class SchoolStudentsResponse(
    val status: String = "",
    val message: String? = null,
    val payload: List<SchoolExamSummary>? = null,
)
