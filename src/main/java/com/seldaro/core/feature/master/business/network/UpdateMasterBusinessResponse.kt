package com.seldaro.core.feature.master.business.network

import com.seldaro.core.feature.master.business.model.MasterBusiness
import kotlinx.serialization.Serializable

/** Update response wrapper. */
@Serializable
data class UpdateMasterBusinessResponse(
    val status: String = "",
    val message: String = "",
    val payload: MasterBusiness? = null
)
