/*
 * Serializable reply to a create call; missing fields decode to an empty status and message and a
 * null payload.
 */
package com.seldaro.core.feature.master.business.network

import com.seldaro.core.feature.master.business.model.MasterBusiness
import kotlinx.serialization.Serializable

@Serializable
data class CreateMasterBusinessResponse(
    val status: String = "",
    val message: String = "",
    val payload: MasterBusiness? = null
)
