/*
 * Holds a decoded job-role fetch reply. Each field has a default, so a key missing from the JSON
 * decodes to an empty string or empty list instead of failing.
 */
package com.seldaro.core.feature.employee.network

import com.seldaro.core.feature.employee.model.JobRole
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FetchJobRoleResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: List<JobRole> = listOf()
)
