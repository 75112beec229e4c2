/*
 * Serializable request identifying one master business by id and number; number is written under
 * the capitalized key "Number".
 */
package com.seldaro.core.feature.master.business.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveSingleMasterBusinessRequest(
    val id: String = "",
    @SerialName("Number")
    val number: Long = 0L
)
