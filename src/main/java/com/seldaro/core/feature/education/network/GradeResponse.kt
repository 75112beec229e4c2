package com.seldaro.core.feature.education.network

import com.seldaro.core.feature.education.model.Grade
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Response wrapping a single grade. */
@Serializable
data class GradeResponse(@SerialName("status") val status: String = "SUCCESS", @SerialName("message") val message: String = "", @SerialName("payload") val payload: Grade? = null)
