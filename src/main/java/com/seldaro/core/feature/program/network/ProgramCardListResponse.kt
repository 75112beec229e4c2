/*
 * Models a serialized reply of status, message and event text plus a list of program cards; any
 * absent field decodes as empty.
 */
package com.seldaro.core.feature.program.network

import com.seldaro.core.feature.program.model.ProgramCard
import kotlinx.serialization.Serializable

@Serializable
data class ProgramCardListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<ProgramCard> = emptyList(),
)
