/*
 * Serializable request with a required business id; the grade id is optional and defaults to null.
 */
package com.seldaro.core.feature.education.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveGradeRequest(
    val businessId: String,
    val gradeId: String? = null
)
