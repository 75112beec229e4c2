/*
 * Pairs a program with an enrollment for serialization; a missing key decodes to that type's
 * default instance.
 */
package com.seldaro.core.feature.program.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class EnrolledProgram(
    @SerialName("program")
    val program: Program = Program(),
    @SerialName("enrollment")
    val enrollment: ProgramEnrollment = ProgramEnrollment(),
)
