/*
 * Lists three program visibility levels; each constant serializes under a name matching its own
 * value string.
 */
package com.seldaro.core.feature.program.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProgramVisibility(val value: String) {
    @SerialName("PUBLIC")
    PUBLIC("PUBLIC"),
    @SerialName("UNLISTED")
    UNLISTED("UNLISTED"),
    @SerialName("INVITE_ONLY")
    INVITE_ONLY("INVITE_ONLY")
}
