/*
 * Serializable reply holding a status, a message and an optional UserPermission payload.
 */
package com.seldaro.core.feature.access.permission.network

import com.seldaro.core.feature.access.permission.model.UserPermission
import kotlinx.serialization.Serializable

/**
 * With these defaults, missing keys decode to empty strings and a null payload.
 */
@Serializable
data class CreateUserPermissionResponse(
    val status: String = "",
    val message: String = "",
    val payload: UserPermission? = null,
)
