/*
 * Holds the fields of an employee update as a kotlinx.serialization data class, where each
 * property maps to the JSON key named by its @SerialName and salary is converted through
 * MoneySerializer.
 */
package com.seldaro.core.feature.employee.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must supply id, userId, businessId, isDeleted, jobTypeId and jobTypeName; storeId,
 * employmentStatus and shiftId default to empty strings, and salary defaults to null.
 */
@Serializable
data class UpdateEmployeeRequest(
    @SerialName("id") val id: String,
    @SerialName("userId") val userId: String,
    @SerialName("businessId") val businessId: String,
    @SerialName("storeId") val storeId: String = "",
    @SerialName("isDeleted") val isDeleted: Int,
    @SerialName("jobTypeId") val jobTypeId: String,
    @SerialName("jobTypeName") val jobTypeName: String,
    @SerialName("employmentStatus") val employmentStatus: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("salary")
    val salary: Money? = null,
    @SerialName("shiftId") val shiftId: String = ""
)
