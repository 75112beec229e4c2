/*
 * Holds one employee attendance entry for kotlinx.serialization, linking employee, business and
 * store ids with presence, approval, hours, comment and date.
 */
package com.seldaro.core.feature.employee.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmployeeAttendance (
    @SerialName("userId")
    val userId: String = "",
    @SerialName("employeeId")
    val employeeId: String = "",
    @SerialName("employeeUserId")
    val employeeUserId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("isDeleted")
    val isDeleted: Int = 0,
    @SerialName("isApproved")
    val isApproved: Int = 0,
    @SerialName("isPresent")
    val isPresent: Int = 0,
    @SerialName("hours")
    val hours: Int = 0,
    @SerialName("comment")
    val comment: String = "",
    @SerialName("attendanceDate")
    val attendanceDate: String = ""
) : BaseDataClass()
