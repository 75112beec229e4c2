/*
 * Serializable reply for one master business; defaulted fields let absent keys decode, and payload
 * stays null when none arrives.
 */
package com.seldaro.core.feature.master.business.network

import com.seldaro.core.feature.master.business.model.MasterBusiness
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveMasterSingleBusinessResponse(
    val status: String = "",
    val message: String = "",
    val payload: MasterBusiness? = null
)
