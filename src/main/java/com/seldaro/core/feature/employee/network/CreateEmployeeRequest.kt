/*
 * Defines the serializable request body for creating an employee, with each property mapped to a
 * JSON key of the same name.
 */
package com.seldaro.core.feature.employee.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The storeId and employeeUserId fields default to empty strings, so callers may leave them out;
 * whether those defaults are written out depends on the Json instance's encodeDefaults setting.
 */
@Serializable
internal data class CreateEmployeeRequest(
    @SerialName("userId")
    val userId: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("employeeUserId")
    val employeeUserId: String = "",
    @SerialName("jobTypeId")
    val jobTypeId: String,
    @SerialName("jobTypeName")
    val jobTypeName: String,
)
