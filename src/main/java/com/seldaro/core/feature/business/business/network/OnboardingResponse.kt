/*
 * Models the JSON result of an onboarding call: a status and message, optional business, store and
 * config objects, and setup checklist items.
 */
package com.seldaro.core.feature.business.business.network

import com.seldaro.core.feature.business.business.model.Business
import com.seldaro.core.feature.business.store.model.BusinessStore
import com.seldaro.core.feature.businessConfig.model.BusinessConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode to an empty string, null or an empty list
 * instead of failing.
 */
@Serializable
data class OnboardingResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("business")
    val business: Business? = null,
    @SerialName("store")
    val store: BusinessStore? = null,
    @SerialName("config")
    val config: BusinessConfig? = null,
    @SerialName("setupChecklist")
    val setupChecklist: List<SetupChecklistItem> = emptyList()
)
