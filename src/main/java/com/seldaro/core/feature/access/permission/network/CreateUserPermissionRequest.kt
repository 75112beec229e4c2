/*
 * Serializable body carrying the user, permission and resource strings for creating a user
 * permission.
 */
package com.seldaro.core.feature.access.permission.network

import kotlinx.serialization.Serializable

@Serializable
data class CreateUserPermissionRequest(
    val userId: String,
    val permission: String,
    val resource: String,
)
