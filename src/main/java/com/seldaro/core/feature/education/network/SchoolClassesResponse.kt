/*
 * Serializable response wrapper: missing message and ClassItem payload fields deserialize as null,
 * so callers must null-check both.
 */
package com.seldaro.core.feature.education.network

import kotlinx.serialization.Serializable

@Serializable
data class SchoolClassesResponse(
    val status: String = "",
    val message: String? = null,
    val payload: List<ClassItem>? = null
)
