/*
 * Holds a serialized find-employee reply whose payload, when present, is a Customer record.
 */
package com.seldaro.core.feature.employee.network

import com.seldaro.core.feature.customer.model.Customer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys absent from the JSON decode to defaults: empty strings and a null payload.
 */
@Serializable
data class FindEmployeeResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: Customer? = null
)
