package com.seldaro.core.feature.project.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for updating a project.
 *
 * All fields are optional; string fields default to blank and [clearFields] to an empty list.
 *
 * Field names to clear go in [clearFields], using the values in [ProjectClearField].
 */
@Serializable
data class UpdateProjectRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("description")
    val description: String = "",
    @SerialName("memberIds")
    val memberIds: String = "",
    @SerialName("color")
    val color: String = "",
    @SerialName("status")
    val status: String = "",
    @SerialName("clearFields")
    val clearFields: List<String> = emptyList(),
)
