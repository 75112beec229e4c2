package com.seldaro.core.feature.access.permission.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A permission granted to a user on a resource, as created by CreateUserPermissionRequest.
 */
@Serializable
data class UserPermission(
    val userId: String = "",
    val permission: String = "",
    val resource: String = "",
) : BaseDataClass()
