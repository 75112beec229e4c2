package com.seldaro.core.feature.program.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user's enrolment in a program and their progress through its steps (percent); every field
 * has a default so a partial payload still decodes.
 */
@Serializable
data class ProgramEnrollment(
    @SerialName("appId") val appId: String = "",
    @SerialName("programId") val programId: String = "",
    @SerialName("userId") val userId: String = "",
    @SerialName("status") val status: ProgramEnrollmentStatus = ProgramEnrollmentStatus.JOINED,
    @SerialName("progress") val progress: Int = 0,
    @SerialName("completedStepIds") val completedStepIds: List<String> = emptyList(),
    @SerialName("joinedAt") val joinedAt: String = "",
) : BaseDataClass()
