package com.seldaro.core.feature.program.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Capability unlocked inside a program once the given threshold percentage is reached.
 */
@Serializable
data class ProgramUnlock(
    @SerialName("appId")
    val appId: String = "",
    @SerialName("programId")
    val programId: String = "",
    @SerialName("thresholdPercent")
    val thresholdPercent: Int = 0,
    /** Capability key. */
    @SerialName("capability")
    val capability: String = "",
    @SerialName("isDeleted")
    val isDeleted: Int = 0
) : BaseDataClass()
