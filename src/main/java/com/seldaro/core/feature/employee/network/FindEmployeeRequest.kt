/*
 * Serializes the user id, mobile number and dial code for an employee lookup; no field has a
 * default, so each must be supplied.
 */
package com.seldaro.core.feature.employee.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FindEmployeeRequest(
    @SerialName("userId")
    val userId: String,
    @SerialName("mobile")
    val mobile: String,
    @SerialName("dialCode")
    val dialCode: String,
)
