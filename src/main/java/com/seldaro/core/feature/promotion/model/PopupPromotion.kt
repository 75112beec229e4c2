package com.seldaro.core.feature.promotion.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A popup promotion of a business or store, opened on [triggerType] and shown as often as
 * [frequency] allows; RetrievePopupPromotionRequest filters on these fields. Missing keys read as
 * ON_LOAD and ONCE.
 */
@Serializable
data class PopupPromotion(
    val businessId: String = "",
    val storeId: String = "",
    val triggerType: PopupTriggerType = PopupTriggerType.ON_LOAD,
    val frequency: PopupFrequency = PopupFrequency.ONCE,
) : BaseDataClass()
