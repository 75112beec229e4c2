/*
 * Decoded reply to an employee update: three text fields plus an optional employee payload.
 */
package com.seldaro.core.feature.employee.network

import com.seldaro.core.feature.employee.model.EmployeeWithUser
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let replies missing any key still decode; payload stays null then.
 */
@Serializable
data class UpdateEmployeeResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: EmployeeWithUser? = null,
)
