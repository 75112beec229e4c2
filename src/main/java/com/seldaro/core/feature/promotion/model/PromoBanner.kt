package com.seldaro.core.feature.promotion.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A promotional banner of a business or store, shown at [position]; RetrievePromoBannerRequest
 * filters on these fields. A banner without position reads as TOP.
 */
@Serializable
data class PromoBanner(
    val businessId: String = "",
    val storeId: String = "",
    val position: BannerPosition = BannerPosition.TOP,
) : BaseDataClass()
