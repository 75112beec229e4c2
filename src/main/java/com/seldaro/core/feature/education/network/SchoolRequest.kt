/*
 * Serializable request body carrying a single required school identifier, with no default.
 */
package com.seldaro.core.feature.education.network

import kotlinx.serialization.Serializable

@Serializable
data class SchoolRequest(
    val schoolId: String
)
