/*
 * Describes one ordered step of a program as a serializable record whose JSON keys match the
 * property names; every property has a default, so absent keys still decode.
 */
package com.seldaro.core.feature.program.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The offset is a count in offsetValue with its unit held as a string defaulting to "DAYS", and
 * isDeleted is an Int flag that starts at zero.
 */
@Serializable
data class ProgramStep(
    @SerialName("appId")
    val appId: String = "",
    @SerialName("programId")
    val programId: String = "",
    @SerialName("order")
    val order: Int = 0,
    @SerialName("title")
    val title: String = "",
    @SerialName("body")
    val body: String = "",
    @SerialName("offsetValue")
    val offsetValue: Int = 0,
    @SerialName("offsetUnit")
    val offsetUnit: String = "DAYS",
    @SerialName("proofRequired")
    val proofRequired: Boolean = false,
    @SerialName("proofTypes")
    val proofTypes: List<String> = emptyList(),
    @SerialName("isDeleted")
    val isDeleted: Int = 0,
) : BaseDataClass() {

}
