package com.seldaro.core.feature.employee.model

import com.seldaro.core.feature.auth.model.SeldaroUser
import kotlinx.serialization.Serializable

/**
 * An employee record together with the user account it belongs to.
 */
@Serializable
data class EmployeeWithUser(
    val employee: Employee = Employee(),
    val user: SeldaroUser = SeldaroUser(),
)
