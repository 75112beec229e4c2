/*
 * Models a serialized reply of status, message and event text plus one program detail, which stays
 * null when the payload is absent.
 */
package com.seldaro.core.feature.program.network

import com.seldaro.core.feature.program.model.ProgramDetail
import kotlinx.serialization.Serializable

@Serializable
data class ProgramDetailResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: ProgramDetail? = null,
)
