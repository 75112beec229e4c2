package com.seldaro.core.feature.business.business.network

import kotlinx.serialization.Serializable

/** Request to activate a business */
@Serializable
data class ActivateBusinessRequest(val businessId: String)
