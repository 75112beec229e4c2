package com.seldaro.core.feature.digital.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * One delivery of a digital product to a customer: its status (DELIVERED when the customer may
 * download), the downloads made and allowed (0 = unlimited) and an ISO expiry (blank = never).
 */
@Serializable
data class DigitalDelivery(
    val digitalProductId: String = "",
    val status: String = "",
    val downloadCount: Int = 0,
    val maxDownloads: Int = 0,
    val expiresAt: String = "",
) : BaseDataClass()
