/*
 * Holds the fields sent to update a project, as a kotlinx-serializable data class.
 */
package com.seldaro.core.feature.project.network

import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so decoding accepts input that omits any key.
 */
@Serializable
data class UpdateProjectRequest(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val memberIds: String = "",
    val color: String = "",
    val status: String = "",
)
