package com.seldaro.core.feature.employee.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A job role of a business; an employee refers to it by jobTypeId and jobTypeName.
 */
@Serializable
data class JobRole(
    val businessId: String = "",
    val name: String = "",
    val isDeleted: Int = 0,
) : BaseDataClass()
