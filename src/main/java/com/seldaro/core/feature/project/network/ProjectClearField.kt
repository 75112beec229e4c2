package com.seldaro.core.feature.project.network

/**
 * Field names that may be listed in [UpdateProjectRequest.clearFields].
 */
object ProjectClearField {
    const val DESCRIPTION = "description"
    const val MEMBER_IDS = "memberIds"
    const val COLOR = "color"
}
